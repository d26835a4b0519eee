package app.network.api;

import android.content.Context;
import android.os.Build;

import app.util.AppInfo;
import app.util.ConfigUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import m.Headers;
import m.HttpUrl;
import m.Interceptor;
import m.Request;
import m.RequestBody;
import m.Response;

public final class HeaderInterceptor implements Interceptor {
    public HeaderInterceptor(Context mContext) {
    }

    // Rebuilds the request with the Authorization and User-Agent headers replaced
    @Override
    public Response intercept(Interceptor.Chain chain) {
        String str = "DemoLearn App - Android" + " BRAND: " + Build.BRAND + " MODEL: " + Build.MODEL + " RELEASE: " + Build.VERSION.RELEASE + " SDK: " + Build.VERSION.SDK_INT;
        Request request = chain.f();
        HttpUrl url = request.b_3;
        String method = request.c_3;
        RequestBody body = request.e_3;
        LinkedHashMap tags;
        // The original tags are copied so the rebuilt request keeps them.
        if (request.f_3.isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            Map requestTags = request.f_3;
            tags = new LinkedHashMap<>(requestTags);
        }
        Headers.Builder headers = request.d.d();
        // Removing first leaves exactly one value for each header. Adding alone would keep any
        // earlier value.
        headers.f("Authorization");
        headers.f("User-Agent");
        // With no stored user info the header is "Bearer " followed by an empty token.
        String apiToken = "Bearer " + (ConfigUtils.getUserInfo() != null ? ConfigUtils.getUserInfo().getApi_token() : "");
        headers.a("Authorization", apiToken);

        AppInfo appInfo = AppInfo.instance;
        // Two spaces separate the version from the device string, e.g. "android-<versionName>
        // DemoLearn App - Android BRAND: …".
        String value = "android-" + AppInfo.versionName + "  " + str;
        headers.a("User-Agent", value);
        if (url == null) {
            throw new IllegalStateException("url == null".toString());
        }
        Headers newHeaders = headers.d();
        Map immutableTags = m.n0.b.E(tags);
        return chain.proceed(new Request(url, method, newHeaders, body, immutableTags));
    }
}
