/*
 * Presenter with no logic of its own, built on a ViewCallbacks view; BaseTitleActivity binds its
 * app-notice request to it.
 */
package com.cyritro.edu.feature.base.activity;

import com.cyritro.edu.mvp.BasePresenter;

import app.view.ViewCallbacks;

public final class AllActivityPresenter extends BasePresenter<ViewCallbacks> {
    public AllActivityPresenter(ViewCallbacks viewCallbacks) {
        super(viewCallbacks);
    }
}
