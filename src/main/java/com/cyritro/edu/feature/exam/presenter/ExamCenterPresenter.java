package com.cyritro.edu.feature.exam.presenter;

import com.cyritro.edu.mvp.BasePresenter;

import app.view.ViewCallbacks;

/**
 * Passes null and 1 to BasePresenter and adds nothing else.
 */
public final class ExamCenterPresenter extends BasePresenter<ViewCallbacks> {
    public ExamCenterPresenter() {
        super(null, 1);
    }
}
