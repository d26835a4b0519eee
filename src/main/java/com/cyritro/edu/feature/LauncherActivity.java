/*
 * Launch screen that shows its layout, requests storage and camera permissions through
 * RxPermissions and hands the result to StartHomeConsumer. startHome opens HomeActivity as the
 * root of a new task and finishes the launcher, so back does not return to it.
 */
package com.cyritro.edu.feature;

import android.content.Intent;
import android.os.Bundle;

import com.cyritro.edu.R;

import com.cyritro.edu.feature.base.activity.BaseActivity;
import com.cyritro.edu.feature.home.activity.HomeActivity;

import app.feature.StartHomeConsumer;
import com.tbruyelle.rxpermissions2.RxPermissions;

public final class LauncherActivity extends BaseActivity {
    public static final void startHome(LauncherActivity launcherActivity) {
        // A null activity fails with a NullPointerException before any intent is built.
        if (launcherActivity == null) {
            throw null;
        }
        Intent intent = new Intent(launcherActivity, HomeActivity.class);
        // NEW_TASK | CLEAR_TASK: the home screen replaces the launcher task
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        launcherActivity.startActivity(intent);
        launcherActivity.finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The theme is applied before setContentView so the layout inflates with AppTheme.
        setTheme(R.style.AppTheme);
        setContentView(R.layout.activity_launcher);
        RxPermissions permissionHelper = new RxPermissions(this);
        final String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};
        // Ask for the runtime permissions, then continue to the home screen
        permissionHelper.request(permissions).subscribe(new StartHomeConsumer(this));
    }
}
