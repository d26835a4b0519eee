/*
 * Base activity: onCreate optionally registers with EventBus, makes the status bar transparent
 * with dark icons on API 23 and above, and adds the activity to the shared AppState.activities
 * list. onDestroy removes it again, clears AppState.noticeShowing and unregisters. onPostCreate
 * calls the init hooks in a fixed order: view, back button, data, events. Umeng statistics are
 * reported on each resume and pause.
 */
package com.cyritro.edu.feature.base.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.umeng.analytics.MobclickAgent;

import app.global.AppState;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity {
    public final String tag = getClass().getSimpleName();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Log.e("TAG", getClass().getName());
        if (usesEventBus()) {
            EventBus.getDefault().register(this);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Draw behind a transparent status bar with dark status bar icons
            Window window = getWindow();
            Intrinsics.checkExpressionValueIsNotNull(window, "window");
            View decorView = window.getDecorView();
            Intrinsics.checkExpressionValueIsNotNull(decorView, "decorView");
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // The lock on AppState.class guards the shared list; the list is recreated if null and
        // each activity is added at most once.
        synchronized (AppState.class) {
            List<Activity> activities = AppState.activities;
            if (activities == null) {
                activities = AppState.activities = new ArrayList<>();
            }
            if (!activities.contains(this)) {
                activities.add(this);
            }
        }
    }

    public void initBackButton() {
    }

    public void initData() {
    }

    public void initEvent() {
    }

    public void initView() {
    }

    @Override
    public void onDestroy() {
        // The check outside the lock skips locking when no list exists; the list is read again
        // inside the lock before removal.
        if (AppState.activities != null) {
            synchronized (AppState.class) {
                List<Activity> activities = AppState.activities;
                if (activities == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                if (activities.contains(this)) {
                    List<Activity> current = AppState.activities;
                    if (current == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    current.remove(this);
                }
            }
        }
        // Any destroyed activity resets this flag, whichever activity showed the notice.
        AppState.noticeShowing = false;
        super.onDestroy();
        // Register and unregister are both gated on usesEventBus, so an override must give the
        // same answer in onCreate and onDestroy.
        if (usesEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        // Runs after onCreate completes, so the hooks can find views from the subclass's
        // setContentView.
        initView();
        initBackButton();
        initData();
        initEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public boolean usesEventBus() {
        return false;
    }
}
