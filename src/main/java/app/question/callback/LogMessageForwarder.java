package app.question.callback;

import l.Unit;
import l.q.b.Function1;
import l.q.b.Function2;
import l.q.c.Intrinsics;
import l.q.c.Lambda;

/**
 * Takes two strings but forwards only the second; the first must be non-null, otherwise unused.
 */
public final class LogMessageForwarder extends Lambda implements Function2<String, String, Unit> {
    public final Function1 callback;

    public LogMessageForwarder(Function1 function1) {
        super(2);
        this.callback = function1;
    }

    @Override // l.q.b.Function2
    public Unit invoke(String str, String str2) {
        String msg = str2;
        // Both arguments are checked before the callback runs, so a null in either throws without
        // forwarding.
        if (str == null) {
            Intrinsics.h("<anonymous parameter 0>");
            throw null;
        } else if (msg != null) {
            this.callback.invoke(msg);
            return Unit.a;
        } else {
            Intrinsics.h("msg");
            throw null;
        }
    }
}
