/*
 * Forwards a value to the wrapped callback after casting it to QuestionDetailEntity. Another type
 * throws ClassCastException, and the callback's result is discarded.
 */
package question.handlers;

import com.cyritro.edu.entity.QuestionDetailEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class QuestionDetailForwarder extends Lambda implements Function1 {
    public final Function1 callback;

    public QuestionDetailForwarder(Function1 callback) {
        super(1);
        this.callback = callback;
    }

    public Object invoke(Object value) {
        this.callback.invoke((QuestionDetailEntity) value);
        return Unit.INSTANCE;
    }
}
