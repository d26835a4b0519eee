package app.net.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import m.d;
import m.y;

public final class ClientConfig {
    public boolean debug = true;
   public String baseUrl;
    public final List<y> interceptors = new ArrayList<>();
    public final List<y> networkInterceptors = new ArrayList<>();
     public int connectTimeout = 10;
     public int readTimeout = 10;
     public int writeTimeout = 10;
     public d cache;
     public boolean retryOnConnectionFailure = false;
     public ClientConfig(String baseUrl) {
       new HashMap<>();
       this.baseUrl = baseUrl;
   }
}
