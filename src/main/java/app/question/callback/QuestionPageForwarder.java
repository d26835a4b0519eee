/*
 * Forwards a page of QuestionEntity results to the wrapped callback and returns Unit. The callback
 * is a raw Function1, so the page reaches it unchecked and its return value is dropped.
 */
package app.question.callback;

import com.cyritro.edu.entity.QuestionEntity;
import com.cyritro.edu.net.entity.PageListBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class QuestionPageForwarder extends Lambda<Unit> implements Function1<PageListBean<QuestionEntity>, Unit> {
    public final Function1 callback;

    public QuestionPageForwarder(Function1 callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public Unit invoke(PageListBean<QuestionEntity> pageListBean) {
        this.callback.invoke(pageListBean);
        return Unit.INSTANCE;
    }
}
