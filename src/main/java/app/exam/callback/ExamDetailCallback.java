/*
 * Wraps a one-argument callback as a Function1 that casts each value to ExamDetailResponse,
 * forwards it, and returns Unit.
 */
package app.exam.callback;

import com.cyritro.edu.entity.ExamDetailResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExamDetailCallback extends Lambda implements Function1 {
    public final Function1 callback;

    public ExamDetailCallback(Function1 callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public Object invoke(Object value) {
        // A value of another type throws ClassCastException here, while null passes through to the
        // callback.
        this.callback.invoke((ExamDetailResponse) value);
        return Unit.INSTANCE;
    }
}
