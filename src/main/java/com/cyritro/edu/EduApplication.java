/*
 * Application class that stores itself in a static field and in AppState, then sets up Hawk
 * storage, utilcode and Umeng in onCreate. getInstance throws until onCreate has run, and
 * AppState.activities is reset here to an empty list that BaseActivity then fills and drains.
 */
package com.cyritro.edu;

import android.app.Application;
import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

import app.global.AppState;
import com.blankj.utilcode.util.Utils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class EduApplication extends Application {
    public static EduApplication instance;

    /**
     * Throws rather than returning null when called before onCreate has assigned instance.
     */
    public static final EduApplication getInstance() {
        EduApplication application = instance;
        if (application != null) {
            return application;
        }
        Intrinsics.throwUninitializedPropertyAccessException("application");
        throw null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Context applicationContext = getApplicationContext();
        Hawk.init(applicationContext).build();
        // utilcode is set up by its manifest provider, which this build does not merge
        Utils.init(this);
        AppState.application = this;
        AppState.activities = new ArrayList<>();
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "defult", UMConfigure.DEVICE_TYPE_PHONE, "");
    }
}
