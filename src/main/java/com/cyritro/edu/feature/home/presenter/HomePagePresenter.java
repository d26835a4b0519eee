/*
 * Runs the two home screen requests, each bound to the presenter's lifecycle and subscribed with a
 * LoadingSubscriber built from wrapped success and failure callbacks.
 */
package com.cyritro.edu.feature.home.presenter;

import app.network.api.ApiServiceHolder;
import app.net.rx.LoadingSubscriber;
import app.view.ViewCallbacks;

import com.cyritro.edu.entity.BaseInfoEntity;
import com.cyritro.edu.entity.HomePageEntity;
import com.cyritro.edu.mvp.BasePresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HomePagePresenter extends BasePresenter<ViewCallbacks> {
    /**
     * Fetches the app base info. InfoSuccess hands the parsed BaseInfoEntity to requestSuccess,
     * and InfoFailure hands just the message to requestFailure.
     */
    public final void loadBaseInfo(final Function1<? super BaseInfoEntity, Unit> requestSuccess, final Function1<? super String, Unit> requestFailure) {
        bindToLifecycle(ApiServiceHolder.getCrmService().getAndroidUpgrade()).subscribe(new LoadingSubscriber(viewRef, true, null, new InfoFailure(requestFailure), new InfoSuccess(requestSuccess), 4));
    }

    /**
     * Fetches the home page. HomeSuccess receives the raw response text and parses it into a
     * HomePageEntity before calling requestSuccess.
     */
    public final void loadHomePage(final Function1<? super HomePageEntity, Unit> requestSuccess, final Function1<? super String, Unit> requestFailure) {
        bindToLifecycle(ApiServiceHolder.getCrmService().getAppIndex()).subscribe(new LoadingSubscriber(viewRef, true, null, new HomeFailure(requestFailure), new HomeSuccess(requestSuccess), 4));
    }

    public HomePagePresenter() {
        super();
    }
}
