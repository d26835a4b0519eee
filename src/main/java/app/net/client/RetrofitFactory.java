package app.net.client;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import j.f.c.j_2;

import app.net.ssl.TrustAllHostnameVerifier;
import app.net.ssl.TrustAllTrustManager;
import com.app.net.client.adapter.RxCallAdapterFactory;
import app.net.config.ClientConfig;
import app.net.config.ValidatingTrustManager;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import k.a.g;

import m.b0;
import m.n0.b;
import m.x;
import m.y;

import p.m_2;
import p.p_2;
import p.r;

public class RetrofitFactory {
  public static RetrofitFactory instance;
  public Map<String, Object> serviceCache;

  {
    serviceCache = new ConcurrentHashMap<>();
  }



  public p_2 buildRetrofit(ClientConfig config) {

    b0.a builder = new b0.a();

    y loggingInterceptor;

    if (config.debug) {
      builder.b(new StethoInterceptor());
      loggingInterceptor = new j.h.a.a();
    } else {
      builder.b(new StethoInterceptor());
      builder.a(new j.h.a.a());
      m.o0.a httpLoggingInterceptor = new m.o0.a();
      loggingInterceptor = httpLoggingInterceptor;
      httpLoggingInterceptor.b_3 = m.o0.a.a_2.BODY;
    }

    //add Logging Interceptor
    builder.a(loggingInterceptor);

    //add Interceptors
    List<y> interceptors = config.interceptors;
    if (!interceptors.isEmpty()) {
      for (y interceptor : interceptors) {
        builder.a(interceptor);
      }
    }

    //add Network Interceptors
    List<y> networkInterceptors = config.networkInterceptors;
    if (!networkInterceptors.isEmpty()) {
      for (y interceptor : networkInterceptors) {
        builder.b(interceptor);
      }
    }

    //set all timeout second
    int connectTimeout = config.connectTimeout;
    int readTimeout = config.readTimeout;
    int writeTimeout = config.writeTimeout;

    builder.v = b.d("timeout", connectTimeout, TimeUnit.SECONDS);
    builder.w = b.d("timeout", readTimeout, TimeUnit.SECONDS);
    builder.x = b.d("timeout", writeTimeout, TimeUnit.SECONDS);

    //allow all host
    builder.s_2 = new TrustAllHostnameVerifier();

    X509TrustManager useCustomTrustManager = new ValidatingTrustManager();
    SSLSocketFactory sslSocketFactory = null;
    try {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, new TrustManager[] { new TrustAllTrustManager() }, new SecureRandom());
        sslSocketFactory = sslContext.getSocketFactory();
    } catch (Exception e) {
    }
    builder.c(sslSocketFactory, useCustomTrustManager);
    builder.f_3 = config.retryOnConnectionFailure;
    builder.k = config.cache;

    b0 client = new b0(builder);
    m_2 platform = m_2.a;

    List converterFactories = new ArrayList<>();
    List callAdapterFactories = new ArrayList<>();

    converterFactories.add(new p.a());

    String baseUrl = config.baseUrl;

    x baseHttpUrl;
    r.b(baseUrl, "baseUrl == null");
    x httpUrl = null;
    try {
      x.a urlBuilder = new x.a();
      urlBuilder.d(null, baseUrl);
      httpUrl = urlBuilder.a();
    } catch (IllegalArgumentException e) {
    }
    if (httpUrl == null) {
      throw new IllegalArgumentException("Illegal URL: " + baseUrl);
    }
    r.b(httpUrl, "baseUrl == null");
    List<String> pathSegments = httpUrl.g;
    if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
      throw new IllegalArgumentException("baseUrl must end in /: " + httpUrl);
    }
    baseHttpUrl = httpUrl;

    //Rx Call Adapter
    g schedulerIo = k.a.o.a.a_4;
    g schedulerMainThread = k.a.i.a.a.a_4;
    if (schedulerMainThread == null) {
      throw new NullPointerException("scheduler == null");
    }
    RxCallAdapterFactory rxAdapterFactory = new RxCallAdapterFactory(schedulerIo, schedulerMainThread, false);
    r.b(rxAdapterFactory, "factory == null");
    callAdapterFactories.add(rxAdapterFactory);

    //json Converter
    j_2 gson = new j_2();
    p.t.a.a gsonConverterFactory = new p.t.a.a(gson);
    r.b(gsonConverterFactory, "factory == null");
    converterFactories.add(gsonConverterFactory);

    r.b(client, "client == null");
    r.b(client, "factory == null");

    Executor callbackExecutor= platform.b();
    // Make a defensive copy of the adapters and add the default Call adapter.
    List adapterFactories = new ArrayList<>(callAdapterFactories);
    adapterFactories.add(platform.a(callbackExecutor));

    // Make a defensive copy of the converters.
    List converterFactories1 = new ArrayList<>(converterFactories);

    return new p_2(client, baseHttpUrl, converterFactories1, adapterFactories,callbackExecutor, false);
  }
}
