/*
 * Kotlin one-argument callback for a loaded exam result. Each call hands the response, possibly
 * null, unchanged to ExamResultActivity.bindResult for the held activity and returns Unit; all the
 * binding happens there.
 */
package app.edu.core.feature.exam.activity;

import com.cyritro.edu.entity.ExamResultResponse;
import com.cyritro.edu.feature.exam.activity.ExamResultActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Fills the result screen from the loaded result.
 */
public final class ExamResultSuccessHandler extends Lambda<Unit> implements Function1<ExamResultResponse, Unit> {
    public final ExamResultActivity activity;

    public ExamResultSuccessHandler(ExamResultActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(ExamResultResponse response) {
        ExamResultActivity.bindResult(activity, response);
        return Unit.INSTANCE;
    }
}
