package app.subject.listener;

import l.Unit;
import l.q.b.Function1;
import l.q.c.Lambda;

/**
 * Forwards any value unchanged to the wrapped callback, which must be non-null.
 */
public final class AnyValueCallback extends Lambda implements Function1<Object, Unit> {
    public final Function1 callback;

    @Override
    public Unit invoke(Object value) {
        this.callback.invoke(value);
        return Unit.a;
    }

    public AnyValueCallback(Function1 callback) {
        super(1);
        this.callback = callback;
    }
}
