package app.exam.callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ServerErrorCallback extends Lambda implements Function2 {
    public final Function1 callback;

    public ServerErrorCallback(Function1 callback) {
        super(2);
        this.callback = callback;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        String str = (String) obj;
        String str2 = (String) obj2;
        if (str == null) {
            Intrinsics.checkParameterIsNotNull(str, "<anonymous parameter 0>");
            throw null;
        } else if (str2 != null) {
            this.callback.invoke(str2);
            return Unit.INSTANCE;
        } else {
            Intrinsics.checkParameterIsNotNull(str2, "msg");
            throw null;
        }
    }
}
