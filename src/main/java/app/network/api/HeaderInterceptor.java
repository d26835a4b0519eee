/*
 * Rewrites every outgoing request so that it carries exactly one Authorization header and one
 * User-Agent header. The bearer token comes from the login record stored in Hawk, and the
 * User-Agent is built from the app version and the device build fields. The request's URL, method
 * and body are copied over unchanged.
 */
package app.network.api;

import android.content.Context;
import android.os.Build;

import app.util.AppInfo;
import com.cyritro.edu.entity.LoginInfoModel;
import com.orhanobut.hawk.Hawk;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {
    /**
     * The context argument is accepted but not stored.
     */
    public HeaderInterceptor(Context context) {
    }

    // Rebuilds the request with the Authorization and User-Agent headers replaced
    @Override
    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        String deviceInfo = "DemoLearn App - Android" + " BRAND: " + Build.BRAND + " MODEL: " + Build.MODEL + " RELEASE: " + Build.VERSION.RELEASE + " SDK: " + Build.VERSION.SDK_INT;
        Request request = chain.request();
        HttpUrl url = request.url();
        String method = request.method();
        RequestBody body = request.body();
        Headers.Builder headers = request.headers().newBuilder();
        // Removing any existing values first means add() leaves a single header, not a duplicate.
        headers.removeAll("Authorization");
        headers.removeAll("User-Agent");
        LoginInfoModel login = Hawk.get("key_login_user_info");
        // With no stored login or a null token the header becomes just "Bearer ", with nothing
        // after the space.
        String apiToken = "Bearer " + (login != null && login.getApi_token() != null ? login.getApi_token() : "");
        headers.add("Authorization", apiToken);

        // A version name of 1.0 would give "android-1.0  DemoLearn App - Android BRAND: …", with
        // two spaces before the device info.
        String value = "android-" + AppInfo.versionName + "  " + deviceInfo;
        headers.add("User-Agent", value);
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        Headers newHeaders = headers.build();
        // newBuilder keeps the original tags.
        return chain.proceed(request.newBuilder().url(url).method(method, body).headers(newHeaders).build());
    }
}
