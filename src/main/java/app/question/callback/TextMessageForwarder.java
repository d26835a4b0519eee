/*
 * Two-argument function whose first argument, an error code, is only null-checked and then
 * ignored; the message alone goes to the callback. Either argument being null makes Kotlin's
 * parameter check throw before the callback runs.
 */
package app.question.callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TextMessageForwarder extends Lambda<Unit> implements Function2<String, String, Unit> {
    public final Function1 callback;

    public TextMessageForwarder(Function1 callback) {
        super(2);
        this.callback = callback;
    }

    @Override
    public Unit invoke(String errorCode, String msg) {
        // A null code is reported before the message is looked at.
        if (errorCode == null) {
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
