package app.home.update;

import android.text.TextUtils;

import com.cyritro.edu.entity.BaseInfoEntity;
import com.cyritro.edu.feature.home.activity.HomeActivity;

import app.dialog.SwitchCityDialog;
import app.util.AppInfo;
import app.util.ConfigUtils;

import l.j_2;
import l.q.b.l_2;
import l.q.c.h_2;
import l.q.c.i_2;
import l.q.c.o_2;

public final class VersionCheckCallback extends i_2 implements l_2<BaseInfoEntity, j_2> {
    public final HomeActivity activity;

    public VersionCheckCallback(HomeActivity homeActivity) {
        super(1);
        this.activity = homeActivity;
    }

    // Stores the received config and offers an update when a newer version is available.
    @Override
    public Object invoke(Object obj) {
        BaseInfoEntity baseInfoEntity = (BaseInfoEntity) obj;
        // The config is saved before the null check, so a null result is also passed to
        // saveConfig.
        ConfigUtils.saveConfig(baseInfoEntity);
        o_2 entityRef = new o_2();
        entityRef.a = baseInfoEntity;
        if (baseInfoEntity != null) {
            int version_code = ((BaseInfoEntity) entityRef.a).getConfig().getVersion_code();
            AppInfo appInfo = AppInfo.INSTANCE;
            // No dialog is shown when the version name equals new_version, the server code is not
            // higher, or the URL is empty. For example, installed code 5, server code 6, a
            // different name and a set URL shows the dialog.
            if (h_2.a(AppInfo.versionName, ((BaseInfoEntity) entityRef.a).getConfig().getNew_version()) || version_code <= AppInfo.versionCode || TextUtils.isEmpty(((BaseInfoEntity) entityRef.a).getConfig().getAndroid_download_url())) {
                return j_2.a;
            }
            // The fourth argument is the inverse of getForce, so a forced update passes false.
            new SwitchCityDialog(this.activity, "升级提醒", ((BaseInfoEntity) entityRef.a).getConfig().getMessage(), ((BaseInfoEntity) entityRef.a).getConfig().getForce() ^ true, "去下载", "暂不下载", 3, new DownloadRedirectAction(this, entityRef)).show();
        }
        return j_2.a;
    }
}
