package app.util;

import l.q.c.Intrinsics;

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
        j.b.a.a.c appInfo = i.a.a.b.a.a();
        Intrinsics.b(appInfo, "AppUtils.getAppInfo()");
        String name = appInfo.e;
        Intrinsics.b(name, "AppUtils.getAppInfo().versionName");
        versionName = name;
        j.b.a.a.c appInfo2 = i.a.a.b.a.a();
        Intrinsics.b(appInfo2, "AppUtils.getAppInfo()");
        versionCode = appInfo2.f;
    }

}
