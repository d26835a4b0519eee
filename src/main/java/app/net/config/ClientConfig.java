/*
 * Holds the mutable settings read by RetrofitFactory.buildRetrofit. The defaults are debug on,
 * ten-second connect, read and write timeouts, no cache and no retry on connection failure.
 * Callers add their interceptors to the two final lists.
 */
package app.net.config;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cache;
import okhttp3.Interceptor;

public final class ClientConfig {
    public boolean debug = true;
   public String baseUrl;
    public final List<Interceptor> interceptors = new ArrayList<>();
    public final List<Interceptor> networkInterceptors = new ArrayList<>();
     public int connectTimeout = 10;
     public int readTimeout = 10;
     public int writeTimeout = 10;
     public Cache cache;
     public boolean retryOnConnectionFailure = false;
     public ClientConfig(String baseUrl) {
       this.baseUrl = baseUrl;
   }
}
