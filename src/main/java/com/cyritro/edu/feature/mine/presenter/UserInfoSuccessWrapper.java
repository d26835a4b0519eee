package com.cyritro.edu.feature.mine.presenter;

import com.cyritro.edu.entity.UserInfoModel;

import l.Unit;
import l.q.b.Function1;
import l.q.c.Lambda;

/**
 * Passes the loaded model to onSuccess exactly as received, in the one-argument form the
 * subscriber takes.
 */
public final class UserInfoSuccessWrapper extends Lambda implements Function1<UserInfoModel, Unit> {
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
