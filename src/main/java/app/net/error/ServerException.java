/*
 * Checked exception raised by ResponseUnwrapper for a response whose code is neither 200 nor 0,
 * keeping that code as a string.
 */
package app.net.error;

import kotlin.jvm.internal.Intrinsics;

public final class ServerException extends Exception {
    public ServerException(String errorCode, String reason) {
        super(reason);
        // A null code fails Kotlin's null check before the field is set.
        if (errorCode == null) {
            Intrinsics.checkNotNullParameter(null, "errorCode");
            throw null;
        }
        this.errorCode = errorCode;
    }

    public final String errorCode;
}
