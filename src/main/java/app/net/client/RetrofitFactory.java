/*
 * Builds a Retrofit instance from a ClientConfig in one call. buildRetrofit first assembles an
 * OkHttpClient with logging, the configured interceptors, timeouts in seconds, hostname checking
 * and a TLS socket factory backed by ValidatingTrustManager. It then validates the base URL and
 * registers a Gson converter and an RxCallAdapterFactory. buildRetrofit neither reads nor writes
 * instance or serviceCache.
 */
package app.net.client;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import com.google.gson.Gson;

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

import io.reactivex.Scheduler;

import okhttp3.OkHttpClient;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.internal.tls.OkHostnameVerifier;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.Converter;
import java.util.Objects;

public class RetrofitFactory {
  public static RetrofitFactory instance;
  public Map<String, Object> serviceCache;

  {
    serviceCache = new ConcurrentHashMap<>();
  }



  public Retrofit buildRetrofit(ClientConfig config) {

    OkHttpClient.Builder builder = new OkHttpClient.Builder();

    Interceptor loggingInterceptor;

    // In debug mode a Stetho network interceptor is added ahead of any configured network
    // interceptor, and logging records full bodies; otherwise the logging interceptor keeps its
    // default level, which logs nothing.
    if (config.debug) {
      builder.addNetworkInterceptor(new StethoInterceptor());
      HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
      loggingInterceptor = httpLoggingInterceptor;
      httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
    } else {
      loggingInterceptor = new HttpLoggingInterceptor();
    }

    //add Logging Interceptor
    builder.addInterceptor(loggingInterceptor);

    //add Interceptors
    List<Interceptor> interceptors = config.interceptors;
    // The logging interceptor was added first, so it sees each request before the configured
    // application interceptors, which then run in list order.
    if (!interceptors.isEmpty()) {
      for (Interceptor interceptor : interceptors) {
        builder.addInterceptor(interceptor);
      }
    }

    //add Network Interceptors
    List<Interceptor> networkInterceptors = config.networkInterceptors;
    if (!networkInterceptors.isEmpty()) {
      for (Interceptor interceptor : networkInterceptors) {
        builder.addNetworkInterceptor(interceptor);
      }
    }

    //set all timeout second
    int connectTimeout = config.connectTimeout;
    int readTimeout = config.readTimeout;
    int writeTimeout = config.writeTimeout;

    // The config values are treated as seconds, so the default of 10 gives ten-second connect,
    // read and write limits.
    builder.connectTimeout(connectTimeout, TimeUnit.SECONDS);
    builder.readTimeout(readTimeout, TimeUnit.SECONDS);
    builder.writeTimeout(writeTimeout, TimeUnit.SECONDS);

    //verify that the certificate belongs to the host
    builder.hostnameVerifier(OkHostnameVerifier.INSTANCE);

    // The same trust manager goes into the SSL context and, together with the socket factory that
    // context produced, to the builder.
    X509TrustManager trustManager = new ValidatingTrustManager();
    SSLSocketFactory sslSocketFactory = null;
    try {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, new TrustManager[] { trustManager }, new SecureRandom());
        sslSocketFactory = sslContext.getSocketFactory();
    } catch (Exception e) {
    }
    builder.sslSocketFactory(sslSocketFactory, trustManager);
    builder.retryOnConnectionFailure(config.retryOnConnectionFailure);
    builder.cache(config.cache);

    OkHttpClient client = builder.build();

    List converterFactories = new ArrayList<>();
    List callAdapterFactories = new ArrayList<>();


    String baseUrl = config.baseUrl;

    HttpUrl baseHttpUrl;
    Objects.requireNonNull(baseUrl, "baseUrl == null");
    HttpUrl httpUrl = null;
    // HttpUrl.get throws IllegalArgumentException for a malformed or non-http(s) URL; the catch
    // leaves httpUrl null, so the check below rethrows with the offending text.
    try {
      httpUrl = HttpUrl.get(baseUrl);
    } catch (IllegalArgumentException e) {
    }
    if (httpUrl == null) {
      throw new IllegalArgumentException("Illegal URL: " + baseUrl);
    }
    Objects.requireNonNull(httpUrl, "baseUrl == null");
    List<String> pathSegments = httpUrl.pathSegments();
    // The last path segment must be empty because Retrofit resolves relative endpoints against
    // this URL. A base path of /api/ has segments api and an empty final one and passes, while
    // /api has only api and is rejected.
    if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
      throw new IllegalArgumentException("baseUrl must end in /: " + httpUrl);
    }
    baseHttpUrl = httpUrl;

    //Rx Call Adapter
    Scheduler schedulerIo = io.reactivex.schedulers.Schedulers.io();
    Scheduler schedulerMainThread = io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    if (schedulerMainThread == null) {
      throw new NullPointerException("scheduler == null");
    }
    // The IO and main-thread schedulers are passed to the Rx adapter factory, which is registered
    // as the only custom call adapter factory.
    RxCallAdapterFactory rxAdapterFactory = new RxCallAdapterFactory(schedulerIo, schedulerMainThread, false);
    Objects.requireNonNull(rxAdapterFactory, "factory == null");
    callAdapterFactories.add(rxAdapterFactory);

    //json Converter
    Gson gson = new Gson();
    retrofit2.converter.gson.GsonConverterFactory gsonConverterFactory = retrofit2.converter.gson.GsonConverterFactory.create(gson);
    Objects.requireNonNull(gsonConverterFactory, "factory == null");
    converterFactories.add(gsonConverterFactory);

    Objects.requireNonNull(client, "client == null");
    Objects.requireNonNull(client, "factory == null");

    // Make a defensive copy of the adapters; Retrofit.Builder adds the default Call adapter.
    List adapterFactories = new ArrayList<>(callAdapterFactories);

    // Make a defensive copy of the converters.
    List converterCopies = new ArrayList<>(converterFactories);

    // The converter and adapter factories are added in list order after the client and the
    // validated base URL are set; Retrofit consults factories in registration order.
    Retrofit.Builder retrofitBuilder = new Retrofit.Builder().client(client).baseUrl(baseHttpUrl);
    for (Object factory : converterCopies) retrofitBuilder.addConverterFactory((Converter.Factory) factory);
    for (Object factory : adapterFactories) retrofitBuilder.addCallAdapterFactory((CallAdapter.Factory) factory);
    return retrofitBuilder.build();
  }
}
