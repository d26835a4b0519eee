package app.question.submit;

import com.cyritro.edu.feature.home.fragment.QuestionFragment;

import j.b.a.a.h_2;
import j.b.a.a.j_2;
import j.b.a.a.l_2;

import l.Unit;
import l.q.b.Function1;
import l.q.c.Lambda;

/**
 * Invoked with the submit result, which is ignored; on each call it reloads the owner's question
 * list with argument 1, then does two further calls.
 */
public final class SubmitResultHandler extends Lambda implements Function1<Object, Unit> {
    public final QuestionFragment.SubmitCallback owner;

    public SubmitResultHandler(QuestionFragment.SubmitCallback submitCallback) {
        super(1);
        this.owner = submitCallback;
    }

    @Override // l.q.b.Function1
    public Unit invoke(Object obj) {
        // The owning fragment is reached through the callback's outer instance.
        QuestionFragment.loadQuestionPage(this.owner.this$0, 1);
        l_2.a(80, 0, 300);
        h_2.a(new j_2("提交问题成功", 1));
        return Unit.a;
    }
}
