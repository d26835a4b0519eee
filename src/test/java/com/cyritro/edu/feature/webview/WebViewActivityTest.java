/*
 * Checks WebViewActivity.start from the home screen. An empty URL starts nothing. A URL opens the
 * page, showing the given title and loading that URL into the WebView. An intent without a URL
 * makes the screen finish at once.
 */
package com.cyritro.edu.feature.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.cyritro.edu.AppTest;
import com.cyritro.edu.R;
import com.cyritro.edu.feature.home.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J6 web page screen. */
public class WebViewActivityTest extends AppTest {

    @Test
    public void startShowsTitleAndLoadsUrlAndEmptyUrlOpensNothing() {
        HomeActivity home = openHome();
        WebViewActivity.start(home, "", "关于我们");
        // The result is null only if start launched no activity.
        assertNull(shadowOf(home).getNextStartedActivity());

        String url = server.baseUrl() + "page/about-us";
        WebViewActivity.start(home, url, "关于我们");
        WebViewActivity page = startNext(home, WebViewActivity.class);
        assertEquals("关于我们", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        // Robolectric's WebView shadow records loadUrl calls instead of fetching anything, so the
        // last loaded URL is what gets compared.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.wvContent)).getLastLoadedUrl());

        // Reached without an address (e.g. a stale intent), the screen closes itself.
        WebViewActivity blank = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(home, WebViewActivity.class)).setup().get();
        assertTrue(blank.isFinishing());
    }
}
