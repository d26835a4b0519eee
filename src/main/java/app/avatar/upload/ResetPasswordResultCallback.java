/*
 * Forwards its single argument unchanged to the wrapped callback, with no cast or null check, and
 * returns Unit.
 */
package app.avatar.upload;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResetPasswordResultCallback extends Lambda implements Function1 {

    public final Function1 callback;

    public ResetPasswordResultCallback(Function1 callback) {
        // Arity 1 matches the Function1 interface.
        super(1);
        this.callback = callback;
    }

    @Override
    public Object invoke(Object obj) {
        this.callback.invoke(obj);
        return Unit.INSTANCE;
    }
}
