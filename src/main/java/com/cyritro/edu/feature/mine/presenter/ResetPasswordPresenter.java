/*
 * Presenter that adds nothing to the base presenter; its constructor only calls the base one.
 */
package com.cyritro.edu.feature.mine.presenter;

import com.cyritro.edu.mvp.BasePresenter;

import app.view.ViewCallbacks;

public final class ResetPasswordPresenter extends BasePresenter<ViewCallbacks> {

    public ResetPasswordPresenter() {
        super();
    }
}
