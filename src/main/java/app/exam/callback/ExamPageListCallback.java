/*
 * Wraps a one-argument callback as a Function1 that casts each value to PageListBean before
 * forwarding it, then returns Unit to the caller.
 */
package app.exam.callback;

import com.cyritro.edu.entity.ExamItemEntity;
import com.cyritro.edu.net.entity.PageListBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExamPageListCallback extends Lambda implements Function1 {
    public final Function1 callback;

    public ExamPageListCallback(Function1 callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public Object invoke(Object value) {
        // A value of another type throws ClassCastException here, while null passes through to the
        // callback.
        this.callback.invoke((PageListBean) value);
        return Unit.INSTANCE;
    }
}
