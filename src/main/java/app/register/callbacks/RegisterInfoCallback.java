/*
 * Forwards a registration result to the wrapped callback after casting it to RegisterInfoModel,
 * returning Unit.
 */
package app.register.callbacks;

import com.cyritro.edu.entity.RegisterInfoModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RegisterInfoCallback extends Lambda implements Function1 {

    public final Function1 callback;

    public RegisterInfoCallback(Function1 callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public Object invoke(Object obj) {
        // A null argument passes the cast and reaches the callback as null.
        this.callback.invoke((RegisterInfoModel) obj);
        return Unit.INSTANCE;
    }
}
