package app.question.submit;

import l.Unit;
import l.q.b.Function1;
import l.q.c.Intrinsics;
import l.q.c.Lambda;

/**
 * Stateless, so one shared instance serves every caller.
 */
public final class ShowToastHandler extends Lambda implements Function1<String, Unit> {
    public static final ShowToastHandler INSTANCE = new ShowToastHandler();

    public ShowToastHandler() {
        super(1);
    }

    @Override // l.q.b.Function1
    public Unit invoke(String str) {
        String it = str;
        // A null message ends in a throw, so the downstream call only ever receives a non-null
        // string.
        if (it != null) {
            j.a.a.a.a.p(80, 0, 300, it, 1);
            return Unit.a;
        }
        Intrinsics.h("it");
        throw null;
    }
}
