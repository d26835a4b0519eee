/*
 * Hostname verifier that asks HttpsURLConnection's default verifier on each call, so a default
 * replaced later through setDefaultHostnameVerifier also applies here.
 */
package app.util;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class DefaultHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        // Returns exactly what the default verifier decides.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
