/*
 * Forwards a value to the wrapped callback after casting it to PageListBean. A value of another
 * type throws ClassCastException, and the callback's result is discarded.
 */
package question.handlers;

import com.cyritro.edu.entity.QuestionEntity;
import com.cyritro.edu.net.entity.PageListBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PageListForwarder extends Lambda implements Function1 {
    public final Function1 callback;

    public PageListForwarder(Function1 callback) {
        super(1);
        this.callback = callback;
    }

    public Object invoke(Object value) {
        this.callback.invoke((PageListBean) value);
        return Unit.INSTANCE;
    }
}
