package question.callbacks;

import com.cyritro.edu.feature.question.activity.MyQuestionActivity;

import app.common.ext.ui.ToastUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;

/**
 * Success callback for question submission; the delivered value is ignored.
 */
public final class QuestionSubmitSuccessAction extends Lambda implements Function1 {
    public final MyQuestionActivity handler;

    public QuestionSubmitSuccessAction(MyQuestionActivity submitHandler) {
        super(1);
        this.handler = submitHandler;
    }

    public Object invoke(Object obj) {
        // Confirms the submit, then reloads the list on the handler's activity before posting the
        // event string.
        ToastUtil.show(80, 0, 300, "提交问题成功", 1);
        MyQuestionActivity.loadQuestions(this.handler);
        EventBus.getDefault().post("question_submit_success");
        return Unit.INSTANCE;
    }
}
