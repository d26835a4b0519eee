/*
 * A registration presenter that adds nothing beyond BasePresenter and defines only a constructor.
 */
package com.cyritro.edu.feature.login.presenter;

import com.cyritro.edu.mvp.BasePresenter;

import app.view.ViewCallbacks;

public final class RegisterPresenter extends BasePresenter<ViewCallbacks> {
    public RegisterPresenter() {
        super();
    }
}
