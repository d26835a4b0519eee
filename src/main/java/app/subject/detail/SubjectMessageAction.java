/*
 * Callback that hides the detail screen's loading indicator and shows the given message as a long
 * toast.
 */
package app.subject.detail;

import android.view.Gravity;
import android.widget.Toast;

import com.cyritro.edu.feature.subject.activity.SubjectDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SubjectMessageAction extends Lambda<Unit> implements Function1<String, Unit> {
    public final SubjectDetailActivity activity;

    @Override
    public Unit invoke(String message) {
        if (message != null) {
            this.activity.hideLoading();
            app.common.ext.ui.ToastUtil.show(Gravity.BOTTOM, 0, 300, message, Toast.LENGTH_LONG);
            return Unit.INSTANCE;
        }
        // A null message throws here before hideLoading runs, so the loading indicator stays
        // visible.
        Intrinsics.checkNotNullParameter(null, "it");
        throw null;
    }

    public SubjectMessageAction(SubjectDetailActivity subjectDetailActivity) {
        super(1);
        this.activity = subjectDetailActivity;
    }
}
