/*
 * Lets a no-argument callback stand where a one-argument Kotlin function is expected, and discards
 * the argument.
 */
package app.avatar.upload;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoArgCallback extends Lambda implements Function1 {

    public final Function0 callback;

    public NoArgCallback(Function0 callback) {
        // Arity 1 matches the Function1 this class implements, not the zero-argument callback it
        // wraps.
        super(1);
        this.callback = callback;
    }

    // Ignores the result and runs the wrapped callback.
    @Override
    public Object invoke(Object obj) {
        this.callback.invoke();
        return Unit.INSTANCE;
    }
}
