/*
 * Wraps the caller's login-success function as a one-argument Kotlin lambda, so the subscriber can
 * hand it the parsed LoginInfoModel; invoke forwards the model unchanged and returns Unit.
 */
package com.cyritro.edu.feature.login.presenter;

import com.cyritro.edu.entity.LoginInfoModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LoginSuccessCallback extends Lambda<Unit> implements Function1<LoginInfoModel, Unit> {
    public final Function1<? super LoginInfoModel, Unit> onSuccess;

    @Override
    public Unit invoke(LoginInfoModel model) {
        onSuccess.invoke(model);
        return Unit.INSTANCE;
    }

    public LoginSuccessCallback(Function1<? super LoginInfoModel, Unit> onSuccess) {
        super(1);
        this.onSuccess = onSuccess;
    }
}
