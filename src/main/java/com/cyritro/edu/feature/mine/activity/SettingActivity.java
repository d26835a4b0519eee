/*
 * Builds the settings screen. The reset-password, about and log-out rows hand off to
 * MenuClickListener with codes 0, 1 and 2. The clear-cache row deletes the internal cache and,
 * when storage is mounted, the external one, then holds a loading state for 1.5 seconds before
 * confirming. The log-out and reset-password rows are visible only while ConfigUtils.isLoggedIn
 * returns true.
 */
package com.cyritro.edu.feature.mine.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.view.Gravity;
import android.widget.Toast;

import androidx.lifecycle.LifecycleObserver;

import com.cyritro.edu.R;
import com.cyritro.edu.feature.base.activity.BaseTitleActivity;
import com.cyritro.edu.feature.mine.presenter.PersonalInfoPresenter;

import app.util.ConfigUtils;
import app.util.FileUtils;

import app.common.ext.ui.ToastUtil;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class SettingActivity extends BaseTitleActivity {
    public HashMap viewCache;

    @Override
    public LifecycleObserver createPresenter() {
        return new PersonalInfoPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inflateLayout(R.layout.activity_setting);

        ((LinearLayout) findCachedView(R.id.lin_reset_password)).setOnClickListener(new MenuClickListener(0, this));

        ((LinearLayout) findCachedView(R.id.lin_clear_memory)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Context context = SettingActivity.this;
                Intrinsics.checkParameterIsNotNull(context, "context");

                // Deletion runs synchronously on the main thread before the loading state appears;
                // the 1500 ms delay only keeps that state on screen before the toast.
                FileUtils.deleteRecursively(getCacheDir());
                // The external cache is cleared only when storage is mounted, since
                // getExternalCacheDir can return null otherwise.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    FileUtils.deleteRecursively(getExternalCacheDir());
                }
                showLoading();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        ToastUtil.show(Gravity.BOTTOM, 0, 300, "清除缓存成功", Toast.LENGTH_LONG);
                        SettingActivity.this.hideLoading();
                    }
                }, 1500);
            }
        });

        LinearLayout logOutLayout = (LinearLayout) findCachedView(R.id.lin_log_out);
        Intrinsics.checkExpressionValueIsNotNull(logOutLayout, "lin_log_out");
        // Visibility is fixed here, so logging in or out elsewhere does not show until the screen
        // is created again.
        logOutLayout.setVisibility(ConfigUtils.isLoggedIn() ? View.VISIBLE : View.GONE);

        LinearLayout resetPasswordLayout = (LinearLayout) findCachedView(R.id.lin_reset_password);
        Intrinsics.checkExpressionValueIsNotNull(resetPasswordLayout, "lin_reset_password");
        resetPasswordLayout.setVisibility(ConfigUtils.isLoggedIn() ? View.VISIBLE : View.GONE);

        ((LinearLayout) findCachedView(R.id.lin_about_us)).setOnClickListener(new MenuClickListener(1, this));
        ((LinearLayout) findCachedView(R.id.lin_log_out)).setOnClickListener(new MenuClickListener(2, this));
    }

    @Override
    public void initBackButton() {
        super.initBackButton();

        setTitleText("设置");
    }

    @Override
    public View findCachedView(int id) {
        // Views are found once per id and cached; a null lookup is retried on the next call.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

}
