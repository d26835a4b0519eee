package app.subject.detail;

import com.cyritro.edu.feature.subject.activity.SubjectDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Runs with an error message, which is shown as a toast once loading is hidden.
 */
public final class SubjectMessageAction extends Lambda<Unit> implements Function1<String, Unit> {
    public final SubjectDetailActivity activity;

    @Override
    public Unit invoke(String message) {
        if (message != null) {
            this.activity.hideLoading();
            app.common.ext.ui.ToastUtil.show(80, 0, 300, message, 1);
            return Unit.INSTANCE;
        }
        // A null message never returns normally; loading stays visible in that case.
        Intrinsics.checkNotNullParameter(null, "it");
        throw null;
    }

    public SubjectMessageAction(SubjectDetailActivity subjectDetailActivity) {
        super(1);
        this.activity = subjectDetailActivity;
    }
}
