package app.subject.detail;

import com.cyritro.edu.feature.subject.activity.SubjectDetailActivity;

import l.Unit;
import l.q.b.Function1;
import l.q.c.Intrinsics;
import l.q.c.Lambda;

/**
 * Runs with an error message, which is shown as a toast once loading is hidden.
 */
public final class SubjectMessageAction extends Lambda implements Function1<String, Unit> {
    public final SubjectDetailActivity activity;

    @Override
    public Object invoke(Object obj) {
        String message = (String) obj;
        if (message != null) {
            this.activity.hideLoading();
            j.b.a.a.l_2.a(80, 0, 300);
            j.b.a.a.h_2.a(new j.b.a.a.j_2(message, 1));
            return Unit.INSTANCE;
        }
        // A null message never returns normally; loading stays visible in that case.
        Intrinsics.h("it");
        throw null;
    }

    public SubjectMessageAction(SubjectDetailActivity subjectDetailActivity) {
        super(1);
        this.activity = subjectDetailActivity;
    }
}
