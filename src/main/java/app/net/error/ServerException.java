package app.net.error;

import l.q.c.Intrinsics;

/**
 * Non-success server response; errorCode holds the response code as text.
 */
public final class ServerException extends Exception {
    public ServerException(String errorCode, String reason) {
        super(reason);
        if (errorCode == null) {
            Intrinsics.h("errorCode");
            throw null;
        }
        this.errorCode = errorCode;
    }

    public final String errorCode;
}
