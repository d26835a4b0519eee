package app.question.submit;

import app.common.ext.ui.ToastUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless, so one shared instance serves every caller.
 */
public final class ShowToastHandler extends Lambda<Unit> implements Function1<String, Unit> {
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
            ToastUtil.show(80, 0, 300, it, 1);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "it");
        throw null;
    }
}
