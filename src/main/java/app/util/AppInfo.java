package app.util;

import com.blankj.utilcode.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Version name and code are read once at class load and never change afterwards.
 */
public final class AppInfo {

    public static final app.util.AppInfo instance = new app.util.AppInfo();

    /**
     * Assigned only in the static block; a failure there breaks class initialization.
     */
    public static final String versionName;
    public static final int versionCode;

    public AppInfo() {
    }

    static {
        AppUtils.AppInfo appInfo = AppUtils.getAppInfo();
        Intrinsics.checkExpressionValueIsNotNull(appInfo, "AppUtils.getAppInfo()");
        String name = appInfo.getVersionName();
        Intrinsics.checkExpressionValueIsNotNull(name, "AppUtils.getAppInfo().versionName");
        versionName = name;
        AppUtils.AppInfo appInfo2 = AppUtils.getAppInfo();
        Intrinsics.checkExpressionValueIsNotNull(appInfo2, "AppUtils.getAppInfo()");
        versionCode = appInfo2.getVersionCode();
    }

}
