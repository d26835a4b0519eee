/*
 * Error callback for the question detail screen: a non-null message only hides loading and shows
 * no toast, while a null message throws from checkNotNullParameter.
 */
package question.callbacks;

import com.cyritro.edu.feature.question.activity.QuestionDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class QuestionDetailErrorAction extends Lambda implements Function1 {
    public final QuestionDetailActivity activity;

    public QuestionDetailErrorAction(QuestionDetailActivity activity) {
        super(1);
        this.activity = activity;
    }

    public Object invoke(Object message) {
        // The cast throws ClassCastException if the value is not a String.
        String msg = (String) message;
        if (msg != null) {
            this.activity.hideLoading();
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "it");
        throw null;
    }
}
