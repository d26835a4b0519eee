/*
 * Takes a two-argument error callback, an error code and a message, and passes only the message on
 * to the wrapped one-argument callback; the code is checked but then dropped, and the callback's
 * Unit result is not used.
 */
package question.handlers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Error callback of the question detail load; it forwards only the message.
 */
public final class DetailErrorHandler extends Lambda implements Function2 {
    public final Function1 callback;

    public DetailErrorHandler(Function1 function1) {
        super(2);
        this.callback = function1;
    }

    public Object invoke(Object obj, Object obj2) {
        String errorCode = (String) obj;
        String msg = (String) obj2;
        if (errorCode != null) {
            if (msg != null) {
                this.callback.invoke(msg);
                return Unit.INSTANCE;
            }
            // A null message, or a null code at the check below, fails the Kotlin non-null check
            // named after that parameter, so the wrapped callback is never given a null.
            Intrinsics.checkNotNullParameter(null, "msg");
            throw null;
        }
        Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
        throw null;
    }
}
