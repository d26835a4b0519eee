/*
 * Turns a two-argument failure report into a call to a one-argument callback: the first string
 * must be non-null but is otherwise ignored, and the message string is passed on.
 */
package app.avatar.upload;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResetCodeFailureCallback extends Lambda implements Function2 {

    public final Function1 callback;

    public ResetCodeFailureCallback(Function1 callback) {
        // Lambda is told arity 2, matching the Function2 interface.
        super(2);
        this.callback = callback;
    }

    // Passes only the message on to the wrapped callback.
    @Override
    public Object invoke(Object firstArg, Object secondArg) {
        String first = (String) firstArg;
        String msg = (String) secondArg;
        // A null in either position makes checkNotNullParameter throw, so the callback never sees
        // a null message.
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
