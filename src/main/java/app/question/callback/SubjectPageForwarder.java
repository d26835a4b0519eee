/*
 * Forwards a page of SubjectItemEntity results to the wrapped callback and returns Unit. Because
 * the callback is a raw Function1, no type check happens and its return value is dropped.
 */
package app.question.callback;

import com.cyritro.edu.entity.SubjectItemEntity;
import com.cyritro.edu.net.entity.PageListBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SubjectPageForwarder extends Lambda<Unit> implements Function1<PageListBean<SubjectItemEntity>, Unit> {
    public final Function1 callback;

    public SubjectPageForwarder(Function1 callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public Unit invoke(PageListBean<SubjectItemEntity> pageListBean) {
        this.callback.invoke(pageListBean);
        return Unit.INSTANCE;
    }
}
