package question.callbacks;

import common.util.ToastHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless, so one shared INSTANCE serves every caller.
 */
public final class QuestionErrorToast extends Lambda implements Function1<String, Unit> {
    public static final QuestionErrorToast INSTANCE = new QuestionErrorToast();

    public QuestionErrorToast() {
        super(1);
    }

    /**
     * Shows the error text as a toast; a null message never reaches the toast and ends in a throw.
     */
    public Object invoke(Object obj) {
        String str = (String) obj;
        if (str != null) {
            ToastHelper.showToast(80, 0, 300, str, 1);
            return Unit.INSTANCE;
        }
        Intrinsics.h("it");
        throw null;
    }
}
