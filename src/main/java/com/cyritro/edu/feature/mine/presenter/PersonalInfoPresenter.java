/*
 * Fetches user info from the CRM service, tied to the presenter lifecycle. LoadingSubscriber
 * reports the outcome through two wrappers: the model goes to onSuccess, and the second failure
 * string goes to requestFailure.
 */
package com.cyritro.edu.feature.mine.presenter;

import com.cyritro.edu.entity.UserInfoModel;
import com.cyritro.edu.mvp.BasePresenter;

import app.network.api.ApiServiceHolder;
import app.net.rx.LoadingSubscriber;
import app.view.ViewCallbacks;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PersonalInfoPresenter extends BasePresenter<ViewCallbacks> {

    public final void loadUserInfo(Function1<? super UserInfoModel, Unit> onSuccess, Function1<? super String, Unit> requestFailure) {
        Observable request = bindToLifecycle(ApiServiceHolder.getCrmService().getUserInfo());
        request.subscribe(new LoadingSubscriber<>(viewRef, true, null,
                new UserInfoFailureWrapper(requestFailure), new UserInfoSuccessWrapper(onSuccess), 4));
    }

    public PersonalInfoPresenter() {
        super();
    }
}
