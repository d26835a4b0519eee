/*
 * Web view that enables JavaScript and DOM storage, exposes its context to page scripts as
 * "android", blocks file access and appends a marker to the user agent.
 */
package com.cyritro.edu.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class CustomWebView extends WebView {
    public CustomWebView(Context context, AttributeSet attrs) {
        // Below Android M the view is built on a context created from an empty Configuration
        // instead of the given context.
        super(Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? context.createConfigurationContext(
                new Configuration()) : context, attrs);

        WebSettings webSettings = getSettings();

        webSettings.setMediaPlaybackRequiresUserGesture(false);

        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptEnabled(true);
        // Page scripts can reach the context object under the name "android"; on API 17 and later
        // only its @JavascriptInterface methods are callable.
        addJavascriptInterface(getContext(), "android");
        webSettings.setBuiltInZoomControls(false);
        getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        WebView.setWebContentsDebuggingEnabled(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        String userAgent = webSettings.getUserAgentString();
        // Appended to the platform's default string, so the server sees the normal agent plus this
        // suffix.
        userAgent += "; /Wholesale";
        webSettings.setUserAgentString(userAgent);
    }
}
