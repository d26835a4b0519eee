/*
 * Stateless error callback that toasts the message at the bottom with a 300 offset and long
 * duration. A null message throws from checkNotNullParameter instead.
 */
package question.callbacks;

import android.view.Gravity;
import android.widget.Toast;

import app.common.ext.ui.ToastUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class QuestionErrorToast extends Lambda implements Function1 {
    /**
     * Shared instance; the class holds no fields, so one object can serve every caller.
     */
    public static final QuestionErrorToast INSTANCE = new QuestionErrorToast();

    public QuestionErrorToast() {
        super(1);
    }

    public Object invoke(Object message) {
        String msg = (String) message;
        if (msg != null) {
            ToastUtil.show(Gravity.BOTTOM, 0, 300, msg, Toast.LENGTH_LONG);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "it");
        throw null;
    }
}
