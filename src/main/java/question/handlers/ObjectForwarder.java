/*
 * Passes any value, null included, straight to the wrapped callback and returns Unit, discarding
 * the callback's own result.
 */
package question.handlers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ObjectForwarder extends Lambda implements Function1 {
    public final Function1 callback;

    public ObjectForwarder(Function1 callback) {
        super(1);
        this.callback = callback;
    }

    public Object invoke(Object value) {
        this.callback.invoke(value);
        return Unit.INSTANCE;
    }
}
