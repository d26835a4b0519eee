/*
 * Turns the two-string failure call from LoadingSubscriber into a one-argument callback for the
 * user-info request; only the second string, the message, reaches that callback.
 */
package com.cyritro.edu.feature.mine.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class UserInfoFailureWrapper extends Lambda<Unit> implements Function2<String, String, Unit> {
    public final Function1<? super String, Unit> onFailure;

    public UserInfoFailureWrapper(Function1<? super String, Unit> onFailure) {
        super(2);
        this.onFailure = onFailure;
    }

    @Override
    public Unit invoke(String ignored, String msg) {
        onFailure.invoke(msg);
        return Unit.INSTANCE;
    }
}
