// Plain stand-in for the Umeng SDK (com.umeng.commonsdk.UMConfigure), which is not served here.
// Not a rebuild: it sends nothing and only lets the app's start-up call run.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.i("UMConfigure", "analytics stand-in, channel " + channel);
    }
}
