/*
 * Exposes the app's version name and code as constants, read once from AppUtils.getAppInfo() when
 * the class is first initialized. A null info object or version name fails Kotlin's null check and
 * so fails class initialization.
 */
package app.util;

import com.blankj.utilcode.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class AppInfo {

    public static final app.util.AppInfo instance = new app.util.AppInfo();

    public static final String versionName;
    public static final int versionCode;

    public AppInfo() {
    }

    static {
        AppUtils.AppInfo nameInfo = AppUtils.getAppInfo();
        Intrinsics.checkExpressionValueIsNotNull(nameInfo, "AppUtils.getAppInfo()");
        String name = nameInfo.getVersionName();
        Intrinsics.checkExpressionValueIsNotNull(name, "AppUtils.getAppInfo().versionName");
        versionName = name;
        AppUtils.AppInfo codeInfo = AppUtils.getAppInfo();
        Intrinsics.checkExpressionValueIsNotNull(codeInfo, "AppUtils.getAppInfo()");
        versionCode = codeInfo.getVersionCode();
    }

}
