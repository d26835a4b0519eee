package app.util;

import j.b.a.a.f;
import j.b.a.a.s;

import l.q.c.Intrinsics;

public final class LogUtil {

    public static final LogUtil instance = new LogUtil();

    /**
     * Null messages throw instead of being logged.
     */
    public final void logError(String msg) {
        if (msg == null) {
            Intrinsics.h("msg");
            throw null;
        }
        // The first argument is the only difference from logDebug.
        f.e(6, f.d.a(), msg);
    }

    public final void logDebug(String msg) {
        if (msg == null) {
            Intrinsics.h("msg");
            throw null;
        }
        f.e(3, f.d.a(), msg);
    }

    static {

        // Configuration runs once, when the class loads, before any logging call through this
        // class.
        f.d config = f.d;
        Intrinsics.b(config, "LogUtils.getConfig()");
        config.o = 1;
        f.d config2 = f.d;
        Intrinsics.b(config2, "LogUtils.getConfig()");
        config2.d = (Intrinsics.a("debug", "release"));
        f.d config3 = f.d;
        Intrinsics.b(config3, "LogUtils.getConfig()");
        String logTag = "TCLog";
        if (s.e(logTag)) {
            config3.f = "";
            config3.g = true;
        } else {
            config3.f = logTag;
            config3.g = false;
        }
    }


}
