/*
 * Builds the CrmApiService Retrofit client as a no-argument Kotlin function that ApiServiceHolder
 * wraps in a Lazy. Each call reads the base URL and environment name from CurrentEnvironment,
 * takes the application context from AppContextHolder, and fills a ClientConfig with a header
 * interceptor, timeouts, a disk cache and connection retry. The service itself is looked up in the
 * RetrofitFactory singleton's serviceCache and built only when none is stored yet, so the config
 * is used only on a cache miss.
 */
package app.network.api;

import android.content.Context;

import app.net.client.RetrofitFactory;
import app.net.config.ClientConfig;
import app.net.env.CurrentEnvironment;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import okhttp3.Cache;

public final class ApiServiceFactory extends Lambda<CrmApiService> implements Function0<CrmApiService> {
    public static final ApiServiceFactory instance = new ApiServiceFactory();

    @Override
    public CrmApiService invoke() {
        String baseUrl = CurrentEnvironment.instance.baseUrl();
        // A missing base URL fails here with an exception, before any config is built.
        if (baseUrl == null) {
            Intrinsics.checkNotNullParameter(null, "baseUrl");
            throw null;
        }
        ClientConfig config = new ClientConfig(baseUrl);
        // Debug mode is on for every environment whose name is anything other than exactly "PROD".
        boolean debug = !Intrinsics.areEqual(CurrentEnvironment.instance.name(), "PROD");
        Context context = (Context) AppContextHolder.contextLazy.getValue();
        Intrinsics.checkExpressionValueIsNotNull(context, "mContext");
        HeaderInterceptor interceptor = new HeaderInterceptor(context);
        config.networkInterceptors.add(interceptor);
        config.connectTimeout = 20;
        config.readTimeout = 40;
        config.writeTimeout = 40;
        config.debug = debug;
        Context appContext = (Context) AppContextHolder.contextLazy.getValue();
        Intrinsics.checkExpressionValueIsNotNull(appContext, "mContext");
        File cacheDir = appContext.getCacheDir();
        Intrinsics.checkExpressionValueIsNotNull(cacheDir, "mContext.cacheDir");
        // 52428800 bytes is 50 × 1024 × 1024, a 50 MiB HTTP cache in the app's cache directory.
        config.cache = new Cache(cacheDir, 52428800);
        config.retryOnConnectionFailure = true;
        // The shared RetrofitFactory is created on first use and then reused by later calls.
        if (RetrofitFactory.instance == null) {
            RetrofitFactory.instance = new RetrofitFactory();
        }
        RetrofitFactory retrofitFactory = RetrofitFactory.instance;
        if (retrofitFactory == null) {
            throw null;
        }
        // Services are cached by interface name
        String name = CrmApiService.class.getName();
        Object service;
        // A missing key or a stored null both lead to a new service being built and stored under
        // the interface's class name.
        if (!retrofitFactory.serviceCache.containsKey(name) || (service = retrofitFactory.serviceCache.get(name)) == null) {
            service = retrofitFactory.buildRetrofit(config).create(CrmApiService.class);
            retrofitFactory.serviceCache.put(name, service);
        }
        return (CrmApiService) service;
    }

    public ApiServiceFactory() {
        super(0);
    }
}
