/*
 * Converts a two-argument error report into a one-argument callback call: the leading string must
 * be non-null but is otherwise ignored, and the message is handed on.
 */
package app.register.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorMessageCallback extends Lambda implements Function2 {

    public final Function1 callback;

    public ErrorMessageCallback(Function1 callback) {
        // Arity 2 is passed to Lambda to match Function2.
        super(2);
        this.callback = callback;
    }

    // Passes only the message on to the wrapped callback.
    @Override
    public Object invoke(Object firstArg, Object secondArg) {
        String first = (String) firstArg;
        String msg = (String) secondArg;
        // A null in either argument makes checkNotNullParameter throw, so the wrapped callback
        // only ever receives a non-null message.
        if (first == null) {
            Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
            throw null;
        } else if (msg != null) {
            this.callback.invoke(msg);
            return Unit.INSTANCE;
        } else {
            Intrinsics.checkNotNullParameter(null, "msg");
            throw null;
        }
    }
}
