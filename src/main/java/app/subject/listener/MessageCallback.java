/*
 * Adapts a one-argument callback to a two-String function. It drops the first string and forwards
 * only the second.
 */
package app.subject.listener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MessageCallback extends Lambda<Unit> implements Function2<String, String, Unit> {
    public final Function1 callback;

    @Override
    public Unit invoke(String ignored, String msg) {
        // Both arguments must be non-null even though the first is never used, otherwise invoke
        // throws.
        if (ignored == null) {
            Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
            throw null;
        }
        if (msg == null) {
            Intrinsics.checkNotNullParameter(null, "msg");
            throw null;
        }
        this.callback.invoke(msg);
        return Unit.INSTANCE;
    }

    public MessageCallback(Function1 callback) {
        super(2);
        this.callback = callback;
    }
}
