package app.question.callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Passes whatever value arrives straight to the wrapped callback, null included.
 */
public final class AnyResultForwarder extends Lambda<Unit> implements Function1<Object, Unit> {
    public final Function1 callback;

    public AnyResultForwarder(Function1 function1) {
        super(1);
        this.callback = function1;
    }

    @Override // l.q.b.Function1
    public Unit invoke(Object obj) {
        this.callback.invoke(obj);
        return Unit.INSTANCE;
    }
}
