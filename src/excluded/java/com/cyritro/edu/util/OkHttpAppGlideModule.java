/*
 * Builds a client whose TLS trusts the platform's default certificate store and sets two builder
 * values from b.d with 20 seconds. It then registers an object wrapping that client with the
 * registry for g.class to InputStream. Any setup failure stops registration with an unchecked
 * exception.
 */
package com.cyritro.edu.util;

import android.content.Context;

import androidx.annotation.NonNull;

import j.c.a.d;
import j.c.a.h_2;
import j.c.a.o.o.g;
import j.c.a.q.a;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import m.b0;
import m.n0.b;

public class OkHttpAppGlideModule extends a {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull d glide, @NonNull h_2 registry) {
        b0 client;
        try {
            // 使用系统默认的证书校验
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system default trust store, so server
            // certificates are checked as the platform normally checks them.
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] xtmArray = trustManagerFactory.getTrustManagers();
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, xtmArray, new SecureRandom());
            SSLSocketFactory factory = sslContext.getSocketFactory();

            b0.a builder = new b0.a();
            // Assumes the first trust manager is an X509TrustManager; if it is not, the cast
            // throws and the exception is rethrown below.
            builder.c(factory, (X509TrustManager) xtmArray[0]);
            builder.v = b.d("timeout", 20L, TimeUnit.SECONDS);
            builder.w = b.d("timeout", 20L, TimeUnit.SECONDS);

            client = new b0(builder);

        } catch (Exception e) {
            // The JSSE calls throw checked exceptions that registerComponents cannot declare, so
            // they are wrapped here and nothing is registered.
            throw new RuntimeException(e);
        }
        registry.i(g.class, InputStream.class, new j.c.a.n.a.b.a(client));
    }
}
