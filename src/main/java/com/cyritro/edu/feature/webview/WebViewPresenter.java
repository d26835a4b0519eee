/*
 * Presenter with no behaviour of its own; it only passes its view to BasePresenter.
 */
package com.cyritro.edu.feature.webview;

import com.cyritro.edu.mvp.BasePresenter;

import app.view.ViewCallbacks;

public final class WebViewPresenter extends BasePresenter<ViewCallbacks> {
    public WebViewPresenter(ViewCallbacks view) {
        super(view);
    }
}
