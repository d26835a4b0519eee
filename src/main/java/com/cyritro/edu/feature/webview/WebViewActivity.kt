/*
 * Shows one web page in a CustomWebView under a title bar, with a progress bar that follows
 * loading. start passes the URL and title as extras and does nothing when the URL is empty.
 * initBackButton reads those extras, finishing the activity if the URL is missing, then sets the
 * title and attaches the chrome and page clients. initData then loads the URL, so it depends on
 * initBackButton having set pageUrl first. onDestroy detaches the WebView from its parent and
 * destroys it.
 */
package com.cyritro.edu.feature.webview

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.lifecycle.LifecycleObserver
import com.cyritro.edu.R
import com.cyritro.edu.feature.base.activity.BaseTitleActivity
import com.cyritro.edu.widget.CustomWebView

// Webview
class WebViewActivity : BaseTitleActivity<WebViewPresenter>() {

    private var pageUrl: String? = null
    private var pageTitle: String? = null

    companion object {
        /**
         * A null or empty URL returns silently without starting anything, while a null title is
         * allowed.
         */
        @JvmStatic fun start(ctx: Context, pageUrl: String?, pageTitle:String?) {
            if (TextUtils.isEmpty(pageUrl))
                return

            val intent = Intent()
            intent.putExtra("web_page_param", pageUrl)
            intent.putExtra("web_page_title",pageTitle)
            intent.setClass(ctx, WebViewActivity::class.java)
            ctx.startActivity(intent)
        }
    }

    override fun createPresenter(): WebViewPresenter {
        return WebViewPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inflateLayout(R.layout.activity_webview)
    }

    override fun onDestroy() {
        // 销毁WebView
        val wv = findViewById<CustomWebView>(R.id.wvContent)
        if (wv != null) {
            // The WebView is removed from its parent and cleared of child views before destroy is
            // called.
            val parent = wv.parent as ViewGroup
            parent?.removeView(wv)
            wv.removeAllViews()
            wv.destroy()
        }
        super.onDestroy()
    }

    override fun initData() {
        // After initBackButton has called finish for a missing URL, this return skips loading,
        // where pageUrl!! would otherwise throw.
        if (isFinishing) {
            return
        }
        findViewById<CustomWebView>(R.id.wvContent)!!.loadUrl(pageUrl!!)
        // A static call, so it turns off remote debugging of web contents for the whole app
        // process, not just this page.
        WebView.setWebContentsDebuggingEnabled(false)
    }

    override fun initBackButton() {
        super.initBackButton()
        pageUrl = intent.getStringExtra("web_page_param")
        // With no URL, the activity finishes before any title or WebView client is set up.
        if (TextUtils.isEmpty(pageUrl)) {
            finish()
            return
        }
        pageTitle=intent.getStringExtra("web_page_title")

        // A null or empty title becomes "", so pageTitle!! below cannot throw.
        if (TextUtils.isEmpty(pageTitle)) {
            pageTitle=""

        }

        setTitleText(pageTitle!!)
        // Each progress value from 0 to 100 is copied into the progress bar.
        findViewById<CustomWebView>(R.id.wvContent)!!.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(
                view: WebView,
                newProgress: Int
            ) {
                super.onProgressChanged(view, newProgress)
                findViewById<ProgressBar>(R.id.mProgress)!!.setProgress(newProgress)
            }
        }
        // Page start and finish events are passed on to onPageLoadStarted and onPageLoaded.
        findViewById<CustomWebView>(R.id.wvContent)!!.webViewClient = object : WebViewClient(){
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                onPageLoaded()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                onPageLoadStarted()
            }
        }
    }

    private fun onPageLoaded() {
    }

    private fun onPageLoadStarted() {
    }

}
