/*
 * Adapts a Function1 into a Unit-returning function. It forwards the value unchanged and discards
 * the wrapped result.
 */
package app.subject.listener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AnyValueCallback extends Lambda<Unit> implements Function1<Object, Unit> {
    public final Function1 callback;

    @Override
    public Unit invoke(Object value) {
        // The callback must be non-null, or this call throws a NullPointerException.
        this.callback.invoke(value);
        return Unit.INSTANCE;
    }

    public AnyValueCallback(Function1 callback) {
        super(1);
        this.callback = callback;
    }
}
