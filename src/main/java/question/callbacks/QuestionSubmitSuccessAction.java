package question.callbacks;

import com.cyritro.edu.feature.question.activity.MyQuestionActivity;

import common.util.ToastHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Success callback for question submission; the delivered value is ignored.
 */
public final class QuestionSubmitSuccessAction extends Lambda implements Function1<Object, Unit> {
    public final QuestionSubmitHandler handler;

    public QuestionSubmitSuccessAction(QuestionSubmitHandler submitHandler) {
        super(1);
        this.handler = submitHandler;
    }

    public Object invoke(Object obj) {
        // Confirms the submit, then reloads the list on the handler's activity before posting the
        // event string.
        ToastHelper.showToast(80, 0, 300, "提交问题成功", 1);
        MyQuestionActivity.reloadQuestions(this.handler.activity);
        o.b.a.c.b().f("question_submit_success");
        return Unit.INSTANCE;
    }
}
