/*
 * Accepts any hostname with any session, since verify returns true without inspecting either
 * argument.
 */
package app.net.ssl;

import android.annotation.SuppressLint;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public class TrustAllHostnameVerifier implements HostnameVerifier {
  @SuppressLint("BadHostnameVerifier") @Override
  public boolean verify(String hostname, SSLSession session) {
    return true;
  }
}
