/*
 * Shows the about screen, with the installed version name, a row that opens the feedback screen
 * and a row that checks for updates. The update check reads base info cached in Hawk under
 * key_base_info when the row is tapped and compares its new version with the installed one. It
 * then either offers the download link in a dialog or shows an up-to-date toast. Views are looked
 * up through an id-to-view cache that is built on first use.
 */
package com.cyritro.edu.feature.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.Gravity;
import android.widget.Toast;

import androidx.lifecycle.LifecycleObserver;

import com.cyritro.edu.R;
import com.cyritro.edu.entity.BaseInfoEntity;
import com.cyritro.edu.feature.base.activity.BaseTitleActivity;
import com.cyritro.edu.feature.mine.presenter.PersonalInfoPresenter;

import app.dialog.SwitchCityDialog;
import app.util.AppInfo;
import app.common.ext.ui.ToastUtil;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AboutActivity extends BaseTitleActivity {
    /**
     * Created on the first lookup; maps layout ids to their views.
     */
    public HashMap viewCache;

    @Override
    public LifecycleObserver createPresenter() {
        return new PersonalInfoPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateLayout(R.layout.activity_about);
        TextView versionNameView = (TextView) findCachedViewById(R.id.tv_version_name);
        versionNameView.setText("示例应用  ｜ 版本号" + AppInfo.versionName);

        ((LinearLayout) findCachedViewById(R.id.lin_to_feedback)).setOnClickListener(view -> {
            Context context = AboutActivity.this;
            context.startActivity(new Intent(context, FeedBackActivity.class));
        });

        ((LinearLayout) findCachedViewById(R.id.lin_check_update)).setOnClickListener(view -> {
            // Read on each tap, so base info cached after the screen opened is still used; with
            // nothing cached the tap does nothing.
            final BaseInfoEntity baseInfo = (BaseInfoEntity) Hawk.get("key_base_info");
            /*
              1.新版本和本地版本一致，弹出alert,version
              2.不一致弹出升级提示弹框，点击确定升级，
             */
            if (baseInfo != null) {
                // Both conditions must hold, so a differing version with an empty download URL
                // falls through to the up-to-date toast. Example: installed 1.2.0 and cached 1.3.0
                // with a URL gives the dialog.
                if (!Intrinsics.areEqual(AppInfo.versionName, baseInfo.getConfig().getNew_version())
                        && !TextUtils.isEmpty(baseInfo.getConfig().getAndroid_download_url())) {
                    Function0<Unit> downloadAction = () -> {
                        // ACTION_VIEW with the URL lets the system choose which app opens the
                        // link.
                        Uri uri = Uri.parse(baseInfo.getConfig().getAndroid_download_url());
                        Intent intentWeb = new Intent(Intent.ACTION_VIEW, uri);
                        AboutActivity.this.startActivity(intentWeb);
                        return Unit.INSTANCE;
                    };
                    SwitchCityDialog dialog = new SwitchCityDialog(AboutActivity.this, "升级提示",
                            baseInfo.getConfig().getMessage(), true, "去下载", "暂不下载", 0,
                            downloadAction, 64);
                    dialog.show();
                } else {
                    ToastUtil.show(Gravity.BOTTOM, 0, 300, "当前已经是最新版本", Toast.LENGTH_LONG);
                }
            }
        });
    }

    @Override
    public void initBackButton() {
        super.initBackButton();
        setTitleText("关于我们");
    }

    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // A missing view is cached as null, and because null reads as a miss, the lookup is
        // retried on the next call.
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
