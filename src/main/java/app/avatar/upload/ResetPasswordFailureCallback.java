/*
 * Wraps a one-argument callback as a two-argument Kotlin function: both strings are checked for
 * null, the first is then discarded, and the second is forwarded as the message.
 */
package app.avatar.upload;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResetPasswordFailureCallback extends Lambda implements Function2 {

    public final Function1 callback;

    public ResetPasswordFailureCallback(Function1 callback) {
        // Arity 2 is passed to Lambda for the two-argument form.
        super(2);
        this.callback = callback;
    }

    // Passes only the message on to the wrapped callback.
    @Override
    public Object invoke(Object firstArg, Object secondArg) {
        String first = (String) firstArg;
        String msg = (String) secondArg;
        // Both checks throw through checkNotNullParameter, so the wrapped callback is reached only
        // with two non-null strings.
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
