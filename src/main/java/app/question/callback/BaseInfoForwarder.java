/*
 * One-argument function that forwards a BaseInfoEntity to the wrapped callback and returns Unit.
 * The callback is a raw Function1, so its result is ignored.
 */
package app.question.callback;

import com.cyritro.edu.entity.BaseInfoEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BaseInfoForwarder extends Lambda<Unit> implements Function1<BaseInfoEntity, Unit> {
    public final Function1 callback;

    public BaseInfoForwarder(Function1 callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public Unit invoke(BaseInfoEntity baseInfoEntity) {
        this.callback.invoke(baseInfoEntity);
        return Unit.INSTANCE;
    }
}
