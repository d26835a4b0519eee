/*
 * Success callback for a question submit on the my-questions screen. The submit result passed in
 * is ignored; only the fixed toast, the reload and the event follow.
 */
package question.callbacks;

import android.view.Gravity;
import android.widget.Toast;

import com.cyritro.edu.feature.question.activity.MyQuestionActivity;

import app.common.ext.ui.ToastUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;

public final class QuestionSubmitSuccessAction extends Lambda implements Function1 {
    public final MyQuestionActivity activity;

    public QuestionSubmitSuccessAction(MyQuestionActivity activity) {
        super(1);
        this.activity = activity;
    }

    public Object invoke(Object value) {
        // Confirms the submit, then reloads the list on the activity before posting the
        // event string.
        ToastUtil.show(Gravity.BOTTOM, 0, 300, "提交问题成功", Toast.LENGTH_LONG);
        MyQuestionActivity.loadQuestions(this.activity);
        // EventBus matches subscribers by event type, so every String subscriber on the default
        // bus receives this and must compare the text itself.
        EventBus.getDefault().post("question_submit_success");
        return Unit.INSTANCE;
    }
}
