package com.cyritro.edu.feature.exam.presenter;

import com.cyritro.edu.mvp.BasePresenter;

import app.view.ViewCallbacks;

/**
 * Passes null and 1 to BasePresenter and adds nothing else.
 */
public final class ExamDetailPresenter extends BasePresenter<ViewCallbacks>  {
    public ExamDetailPresenter() {
        super(null, 1);
    }
}
