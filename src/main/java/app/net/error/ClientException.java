/*
 * Checked exception carrying a string error code beside its message; network failures become code
 * -104.
 */
package app.net.error;

public final class ClientException extends Exception {

    public ClientException(String errorCode, String reason) {
        super(reason);
        this.errorCode = errorCode;
    }

    public final String errorCode;
}
