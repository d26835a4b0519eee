/*
 * Sends the SMS verification-code request and the login request. Each method packs its arguments
 * into a parameter map, binds the service call to the presenter's lifecycle, and subscribes a
 * LoadingSubscriber. That subscriber gets the view reference and two wrapper callbacks. The
 * failure wrappers reduce the service's code-and-message failure to just the message, and the
 * success wrappers pass the result on.
 */
package com.cyritro.edu.feature.login.presenter;

import com.cyritro.edu.entity.LoginInfoModel;
import com.cyritro.edu.mvp.BasePresenter;

import app.network.api.ApiServiceHolder;
import app.net.rx.LoadingSubscriber;
import app.util.ConfigUtils;
import app.view.ViewCallbacks;

import java.lang.ref.WeakReference;
import java.util.Map;

import io.reactivex.Observable;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LoginPresenter extends BasePresenter<ViewCallbacks> {

    public final void sendVerifyCode(String phone, String type, Function0<Unit> onSuccess,
            Function1<? super String, Unit> requestFailure) {
        // Keys are the field names sent to the service, and each value is passed exactly as given.
        Map params = ConfigUtils.mapOf(new Pair<>("phone", phone), new Pair<>("type", type));
        Observable observable = bindToLifecycle(ApiServiceHolder.getCrmService().sendSms(params));
        WeakReference<ViewCallbacks> viewRef = this.viewRef;
        SendCodeSuccessCallback successCallback = new SendCodeSuccessCallback(onSuccess);
        SendCodeFailureCallback failureCallback = new SendCodeFailureCallback(requestFailure);
        // Success ignores the response body, so callers only learn that the code was sent.
        observable.subscribe(new LoadingSubscriber<>(viewRef, true, null, failureCallback, successCallback, 4));
    }

    public final void login(String phone, String password, String type, String verifyCode,
            Function1<? super LoginInfoModel, Unit> onSuccess, Function1<? super String, Unit> onFailure) {
        Map params = ConfigUtils.mapOf(new Pair<>("phone", phone), new Pair<>("password", password),
                new Pair<>("type", type), new Pair<>("verifyCode", verifyCode));
        Observable observable = bindToLifecycle(ApiServiceHolder.getCrmService().login(params));
        WeakReference<ViewCallbacks> viewRef = this.viewRef;
        // Unlike sendVerifyCode, the parsed LoginInfoModel reaches the caller.
        LoginSuccessCallback successCallback = new LoginSuccessCallback(onSuccess);
        LoginFailureCallback failureCallback = new LoginFailureCallback(onFailure);
        observable.subscribe(new LoadingSubscriber<>(viewRef, true, null, failureCallback, successCallback, 4));
    }

    public LoginPresenter(ViewCallbacks view) {
        super();
    }
}
