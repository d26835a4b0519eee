/*
 * Adapts a two-argument error of code and message to a one-argument callback by forwarding only
 * the message. The code is checked for null but otherwise dropped.
 */
package question.handlers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorMessageHandler extends Lambda implements Function2 {
    public final Function1 callback;

    public ErrorMessageHandler(Function1 callback) {
        super(2);
        this.callback = callback;
    }

    public Object invoke(Object code, Object message) {
        String errorCode = (String) code;
        String msg = (String) message;
        // A null code throws before the message is looked at, and a null message also throws, so
        // the callback only ever sees non-null text.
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
