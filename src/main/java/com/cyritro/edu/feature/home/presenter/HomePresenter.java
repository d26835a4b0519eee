/*
 * A presenter for the home view that adds nothing beyond BasePresenter.
 */
package com.cyritro.edu.feature.home.presenter;

import com.cyritro.edu.mvp.BasePresenter;

import app.view.ViewCallbacks;

public final class HomePresenter extends BasePresenter<ViewCallbacks> {
    public HomePresenter(ViewCallbacks view) {
        super(view);
    }
}
