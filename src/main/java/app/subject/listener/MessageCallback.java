package app.subject.listener;

import l.Unit;
import l.q.b.Function1;
import l.q.b.Function2;
import l.q.c.Intrinsics;
import l.q.c.Lambda;

/**
 * Adapts a two-argument call to the one-argument callback: the first string is ignored and only
 * msg is forwarded.
 */
public final class MessageCallback extends Lambda implements Function2<String, String, Unit> {
    public final Function1 callback;

    @Override
    public Unit invoke(String str, String msg) {
        // Both arguments must be non-null, even the unused first one.
        if (str == null) {
            Intrinsics.h("<anonymous parameter 0>");
            throw null;
        }
        if (msg == null) {
            Intrinsics.h("msg");
            throw null;
        }
        this.callback.invoke(msg);
        return Unit.a;
    }

    public MessageCallback(Function1 callback) {
        super(2);
        this.callback = callback;
    }
}
