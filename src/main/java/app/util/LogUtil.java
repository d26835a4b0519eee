/*
 * Sends error and debug messages through LogUtils under the global tag set here. The static block
 * configures the shared LogUtils config once, before either method can run. The stack offset is 1,
 * so this wrapper's frame is skipped when LogUtils locates the caller. The log switch comes from
 * comparing the literals "debug" and "release", which yields false.
 */
package app.util;

import com.blankj.utilcode.util.LogUtils;

import kotlin.jvm.internal.Intrinsics;

public final class LogUtil {

    public static final LogUtil instance = new LogUtil();

    public final void logError(String msg) {
        if (msg == null) {
            Intrinsics.checkNotNullParameter(null, "msg");
            throw null;
        }
        // The tag is read from the config on each call, so it reflects the value set in the static
        // block.
        LogUtils.log(LogUtils.E, LogUtils.getConfig().getGlobalTag(), msg);
    }

    public final void logDebug(String msg) {
        if (msg == null) {
            Intrinsics.checkNotNullParameter(null, "msg");
            throw null;
        }
        LogUtils.log(LogUtils.D, LogUtils.getConfig().getGlobalTag(), msg);
    }

    static {

        LogUtils.Config offsetConfig = LogUtils.getConfig();
        Intrinsics.checkExpressionValueIsNotNull(offsetConfig, "LogUtils.getConfig()");
        offsetConfig.setStackOffset(1);
        LogUtils.Config switchConfig = LogUtils.getConfig();
        Intrinsics.checkExpressionValueIsNotNull(switchConfig, "LogUtils.getConfig()");
        switchConfig.setLogSwitch(Intrinsics.areEqual("debug", "release"));
        LogUtils.Config tagConfig = LogUtils.getConfig();
        Intrinsics.checkExpressionValueIsNotNull(tagConfig, "LogUtils.getConfig()");
        tagConfig.setGlobalTag("TCLog");
    }


}
