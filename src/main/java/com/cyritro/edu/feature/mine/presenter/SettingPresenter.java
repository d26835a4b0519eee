/*
 * Presenter with no members beyond a constructor that just calls the base one.
 */
package com.cyritro.edu.feature.mine.presenter;

import com.cyritro.edu.mvp.BasePresenter;

import app.view.ViewCallbacks;

public final class SettingPresenter extends BasePresenter<ViewCallbacks> {

    public SettingPresenter() {
        super();
    }
}
