/*
 * Adapts the submit's two-argument error callback, an error code and a message, to a one-argument
 * callback that gets only the message; the code must be non-null but is otherwise ignored.
 */
package question.handlers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Error callback of a question submit; it forwards only the second argument.
 */
public final class SubmitErrorHandler extends Lambda implements Function2 {
    public final Function1 callback;

    public SubmitErrorHandler(Function1 function1) {
        super(2);
        this.callback = function1;
    }

    public Object invoke(Object obj, Object obj2) {
        String errorCode = (String) obj;
        String msg = (String) obj2;
        // The code is checked first, then the message; a null in either stops at the Kotlin
        // non-null check named after that parameter, so the wrapped callback is never called.
        if (errorCode != null) {
            if (msg != null) {
                this.callback.invoke(msg);
                return Unit.INSTANCE;
            }
            Intrinsics.checkNotNullParameter(null, "msg");
            throw null;
        }
        Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
        throw null;
    }
}
