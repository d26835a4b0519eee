/*
 * Ignores the value it receives. It asks the owning QuestionFragment to load questions starting at
 * 1, then shows a fixed success message as a long bottom toast.
 */
package app.question.submit;

import android.view.Gravity;
import android.widget.Toast;

import com.cyritro.edu.feature.home.fragment.QuestionFragment;

import app.common.ext.ui.ToastUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SubmitResultHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    public final QuestionFragment owner;

    public SubmitResultHandler(QuestionFragment owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(Object value) {
        // The reload starts before the toast is shown, and always from 1, whatever page the
        // fragment was on.
        this.owner.loadQuestions(1);
        ToastUtil.show(Gravity.BOTTOM, 0, 300, "提交问题成功", Toast.LENGTH_LONG);
        return Unit.INSTANCE;
    }
}
