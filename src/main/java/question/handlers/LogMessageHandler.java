package question.handlers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Despite its name, this writes no log; it forwards only the message.
 */
public final class LogMessageHandler extends Lambda implements Function2 {
    public final Function1 callback;

    public LogMessageHandler(Function1 function1) {
        super(2);
        this.callback = function1;
    }

    /**
     * Null in either argument throws; only the second argument reaches the callback.
     */
    public Object invoke(Object obj, Object obj2) {
        String str = (String) obj;
        String str2 = (String) obj2;
        if (str != null) {
            if (str2 != null) {
                this.callback.invoke(str2);
                return Unit.INSTANCE;
            }
            Intrinsics.checkNotNullParameter(null, "msg");
            throw null;
        }
        Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
        throw null;
    }
}
