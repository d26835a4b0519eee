/*
 * Adapts a one-argument callback to Kotlin's Function1: each invoke passes the value unchanged to
 * the wrapped callback and returns Unit.
 */
package app.exam.callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ObjectCallback extends Lambda implements Function1 {
    public final Function1 callback;

    public ObjectCallback(Function1 callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public Object invoke(Object value) {
        this.callback.invoke(value);
        return Unit.INSTANCE;
    }
}
