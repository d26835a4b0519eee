package com.cyritro.edu.feature.question.presenter;

import com.cyritro.edu.mvp.BasePresenter;

import app.view.ViewCallbacks;

public final class QuestionDetailPresenter extends BasePresenter<ViewCallbacks> {
    public QuestionDetailPresenter() {
        // Passes no view to the base presenter; this class adds no behaviour of its own.
        super();
    }
}
