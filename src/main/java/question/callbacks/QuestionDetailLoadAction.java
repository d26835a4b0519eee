/*
 * Success callback for the question detail screen: it casts the value to QuestionDetailEntity,
 * binds it onto the activity, then hides loading.
 */
package question.callbacks;

import com.cyritro.edu.entity.QuestionDetailEntity;
import com.cyritro.edu.feature.question.activity.QuestionDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class QuestionDetailLoadAction extends Lambda implements Function1 {
    public final QuestionDetailActivity activity;

    public QuestionDetailLoadAction(QuestionDetailActivity activity) {
        super(1);
        this.activity = activity;
    }

    public Object invoke(Object value) {
        // A value of another type throws ClassCastException here before loading is hidden; a null
        // value is passed to bindDetail unchanged.
        QuestionDetailEntity questionDetailEntity = (QuestionDetailEntity) value;
        QuestionDetailActivity.bindDetail(this.activity, questionDetailEntity);
        this.activity.hideLoading();
        return Unit.INSTANCE;
    }
}
