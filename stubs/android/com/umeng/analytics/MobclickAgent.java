// Plain stand-in for the Umeng SDK (com.umeng.analytics.MobclickAgent), which is not served here.
// Not a rebuild: page sessions are not recorded or sent anywhere.
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
