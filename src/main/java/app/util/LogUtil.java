package app.util;

import com.blankj.utilcode.util.LogUtils;

import kotlin.jvm.internal.Intrinsics;

public final class LogUtil {

    public static final LogUtil instance = new LogUtil();

    /**
     * Null messages throw instead of being logged.
     */
    public final void logError(String msg) {
        if (msg == null) {
            Intrinsics.checkNotNullParameter(null, "msg");
            throw null;
        }
        // The first argument is the only difference from logDebug.
        LogUtils.log(6, LogUtils.getConfig().getGlobalTag(), msg);
    }

    public final void logDebug(String msg) {
        if (msg == null) {
            Intrinsics.checkNotNullParameter(null, "msg");
            throw null;
        }
        LogUtils.log(3, LogUtils.getConfig().getGlobalTag(), msg);
    }

    static {

        // Configuration runs once, when the class loads, before any logging call through this
        // class.
        LogUtils.Config config = LogUtils.getConfig();
        Intrinsics.checkExpressionValueIsNotNull(config, "LogUtils.getConfig()");
        config.setStackOffset(1);
        LogUtils.Config config2 = LogUtils.getConfig();
        Intrinsics.checkExpressionValueIsNotNull(config2, "LogUtils.getConfig()");
        config2.setLogSwitch(Intrinsics.areEqual("debug", "release"));
        LogUtils.Config config3 = LogUtils.getConfig();
        Intrinsics.checkExpressionValueIsNotNull(config3, "LogUtils.getConfig()");
        String logTag = "TCLog";
        config3.setGlobalTag(logTag);
    }


}
