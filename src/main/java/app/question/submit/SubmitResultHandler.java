package app.question.submit;

import com.cyritro.edu.feature.home.fragment.QuestionFragment;

import app.common.ext.ui.ToastUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Invoked with the submit result, which is ignored; on each call it reloads the owner's question
 * list with argument 1, then does two further calls.
 */
public final class SubmitResultHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    public final QuestionFragment owner;

    public SubmitResultHandler(QuestionFragment submitCallback) {
        super(1);
        this.owner = submitCallback;
    }

    @Override // l.q.b.Function1
    public Unit invoke(Object obj) {
        // The owning fragment is reached through the callback's outer instance.
        this.owner.loadQuestions(1);
        ToastUtil.show(80, 0, 300, "提交问题成功", 1);
        return Unit.INSTANCE;
    }
}
