/*
 * Adapts a one-argument message callback to a Function2 that takes an error code and a message;
 * only the message is forwarded, and the code is checked for null, then dropped.
 */
package app.exam.callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NetworkErrorCallback extends Lambda implements Function2 {
    public final Function1 callback;

    public NetworkErrorCallback(Function1 callback) {
        super(2);
        this.callback = callback;
    }

    @Override
    public Object invoke(Object code, Object message) {
        String errorCode = (String) code;
        String msg = (String) message;
        // A null code or message fails the Kotlin parameter null check, which throws, so the
        // wrapped callback is never handed a null message.
        if (errorCode == null) {
            Intrinsics.checkParameterIsNotNull(errorCode, "<anonymous parameter 0>");
            throw null;
        } else if (msg != null) {
            this.callback.invoke(msg);
            return Unit.INSTANCE;
        } else {
            Intrinsics.checkParameterIsNotNull(msg, "msg");
            throw null;
        }
    }
}
