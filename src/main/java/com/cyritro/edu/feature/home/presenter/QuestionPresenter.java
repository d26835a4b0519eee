/*
 * A presenter for the question view that adds nothing beyond BasePresenter.
 */
package com.cyritro.edu.feature.home.presenter;

import com.cyritro.edu.mvp.BasePresenter;

import app.view.ViewCallbacks;

public final class QuestionPresenter extends BasePresenter<ViewCallbacks> {
    public QuestionPresenter() {
        super();
    }
}
