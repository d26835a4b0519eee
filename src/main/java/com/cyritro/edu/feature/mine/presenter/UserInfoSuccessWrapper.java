/*
 * Adapts a user-info success callback to the one-argument form LoadingSubscriber takes. The model,
 * including a null one, is passed through unchanged and Unit is returned.
 */
package com.cyritro.edu.feature.mine.presenter;

import com.cyritro.edu.entity.UserInfoModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UserInfoSuccessWrapper extends Lambda<Unit> implements Function1<UserInfoModel, Unit> {
    public final Function1<? super UserInfoModel, Unit> onSuccess;

    public UserInfoSuccessWrapper(Function1<? super UserInfoModel, Unit> onSuccess) {
        super(1);
        this.onSuccess = onSuccess;
    }

    @Override
    public Unit invoke(UserInfoModel model) {
        onSuccess.invoke(model);
        return Unit.INSTANCE;
    }
}
