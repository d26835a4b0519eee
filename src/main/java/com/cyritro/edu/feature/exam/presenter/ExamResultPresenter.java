package com.cyritro.edu.feature.exam.presenter;

import com.cyritro.edu.mvp.BasePresenter;

import app.view.ViewCallbacks;

/**
 * Passes no view to BasePresenter and adds nothing else.
 */
public final class ExamResultPresenter extends BasePresenter<ViewCallbacks>  {
    public ExamResultPresenter() {
        super();
    }
}
