/*
 * One-argument function that hands any value, null included, to the wrapped callback and returns
 * Unit, ignoring the callback's result.
 */
package app.question.callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ObjectForwarder extends Lambda<Unit> implements Function1<Object, Unit> {
    public final Function1 callback;

    public ObjectForwarder(Function1 callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public Unit invoke(Object value) {
        this.callback.invoke(value);
        return Unit.INSTANCE;
    }
}
