/*
 * Handles the base info result for HomeActivity: it saves the info, compares the config's version
 * with AppInfo, and when an update is due shows a dialog whose confirm action is a
 * DownloadRedirectAction sharing the same ObjectRef.
 */
package app.home.update;

import android.text.TextUtils;

import com.cyritro.edu.entity.BaseInfoEntity;
import com.cyritro.edu.feature.home.activity.HomeActivity;

import app.dialog.SwitchCityDialog;
import app.util.AppInfo;
import app.util.ConfigUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class VersionCheckCallback extends Lambda<Unit> implements Function1<BaseInfoEntity, Unit> {
    public final HomeActivity activity;

    public VersionCheckCallback(HomeActivity homeActivity) {
        super(1);
        this.activity = homeActivity;
    }

    // Stores the received config and offers an update when a newer version is available.
    @Override
    public Unit invoke(BaseInfoEntity baseInfoEntity) {
        // This runs before the null check, so a null entity is saved too.
        ConfigUtils.saveBaseInfo(baseInfoEntity);
        Ref.ObjectRef<BaseInfoEntity> entityRef = new Ref.ObjectRef<>();
        entityRef.element = baseInfoEntity;
        if (baseInfoEntity != null) {
            int version_code = entityRef.element.getConfig().getVersion_code();
            // The prompt is skipped when the version names match, the config code is not higher,
            // or the URL is empty. For example, with an installed code of 5, a config code of 6, a
            // different name and a URL, the dialog shows; a config code of 5 returns here.
            if (Intrinsics.areEqual(AppInfo.versionName, entityRef.element.getConfig().getNew_version()) || version_code <= AppInfo.versionCode || TextUtils.isEmpty(entityRef.element.getConfig().getAndroid_download_url())) {
                return Unit.INSTANCE;
            }
            // getForce() ^ true negates force, so a forced update passes false to the dialog and
            // an optional one passes true.
            new SwitchCityDialog(this.activity, "升级提醒", entityRef.element.getConfig().getMessage(), entityRef.element.getConfig().getForce() ^ true, "去下载", "暂不下载", 3, new DownloadRedirectAction(this, entityRef)).show();
        }
        return Unit.INSTANCE;
    }
}
