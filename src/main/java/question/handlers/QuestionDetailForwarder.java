package question.handlers;

import com.cyritro.edu.entity.QuestionDetailEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Adapts a detail callback; a value of another type fails the cast here.
 */
public final class QuestionDetailForwarder extends Lambda implements Function1 {
    public final Function1 callback;

    public QuestionDetailForwarder(Function1 function1) {
        super(1);
        this.callback = function1;
    }

    public Object invoke(Object obj) {
        this.callback.invoke((QuestionDetailEntity) obj);
        return Unit.INSTANCE;
    }
}
