/*
 * Wraps a data callback so it receives only the payload of a CRMResponseJson whose code is 200 or
 * 0. Any other code becomes a ServerException carrying that code and the response message. The
 * Function1 bridge rethrows that checked exception unwrapped, so RequestObserver.onNext catches it
 * and routes it through onError to reportThrowable.
 */
package app.net.rx;

import app.net.error.ServerException;

import com.cyritro.edu.net.entity.CRMResponseJson;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResponseUnwrapper extends Lambda implements Function1 {
    public final Function1 callback;

    /**
     * Bridge used by RequestObserver: it casts the argument and returns Unit once the callback has
     * run.
     */
    @Override
    public Object invoke(Object crmResponseJson) {
        try {
            invoke((CRMResponseJson) crmResponseJson);
        } catch (ServerException e) {
            // rethrown unchecked, as the Kotlin lambda does
            throw sneakyThrow(e);
        }
        return Unit.INSTANCE;
    }

    public ResponseUnwrapper(Function1 callback) {
        super(1);
        this.callback = callback;
    }

    public void invoke(CRMResponseJson response) throws ServerException {
        if (response == null) {
            Intrinsics.checkNotNullParameter(null, "response");
            throw null;
        } else if (response.getCode() == 200 || response.getCode() == 0) {
            this.callback.invoke(response.getData());
        } else {
            int code = response.getCode();
            String msg = response.getMsg();
            // Example: code 500 with a null msg throws ServerException("500", "返回数据错误").
            String reason = msg != null ? msg : "返回数据错误";
            throw new ServerException(String.valueOf(code), reason);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
        throw (E) throwable;
    }
}
