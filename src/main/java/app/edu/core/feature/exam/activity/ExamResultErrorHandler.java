/*
 * Kotlin one-argument callback for a failed result load. Each call passes the message first to
 * ExamResultActivity.onLoadFailed and then to the activity's showError, in that order, and returns
 * Unit.
 */
package app.edu.core.feature.exam.activity;

import com.cyritro.edu.feature.exam.activity.ExamResultActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Reports a failed result request: the message is shown as a toast.
 */
public final class ExamResultErrorHandler extends Lambda<Unit> implements Function1<String, Unit> {
    public final ExamResultActivity activity;

    public ExamResultErrorHandler(ExamResultActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(String msg) {
        ExamResultActivity.onLoadFailed(activity, msg);
        activity.showError(msg);
        return Unit.INSTANCE;
    }
}
