package app.question.callback;

import l.Unit;
import l.q.b.Function1;
import l.q.c.Lambda;

/**
 * Passes whatever value arrives straight to the wrapped callback, null included.
 */
public final class AnyResultForwarder extends Lambda implements Function1<Object, Unit> {
    public final Function1 callback;

    public AnyResultForwarder(Function1 function1) {
        super(1);
        this.callback = function1;
    }

    @Override // l.q.b.Function1
    public Unit invoke(Object obj) {
        this.callback.invoke(obj);
        return Unit.a;
    }
}
