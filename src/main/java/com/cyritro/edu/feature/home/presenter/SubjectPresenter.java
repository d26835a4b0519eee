/*
 * A presenter for the course list view that adds nothing beyond BasePresenter.
 */
package com.cyritro.edu.feature.home.presenter;

import com.cyritro.edu.mvp.BasePresenter;

import app.view.ViewCallbacks;

public final class SubjectPresenter extends BasePresenter<ViewCallbacks> {
    public SubjectPresenter() {
        super();
    }
}
