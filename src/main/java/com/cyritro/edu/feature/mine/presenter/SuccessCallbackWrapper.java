/*
 * Adapts a no-argument success callback to the one-argument form LoadingSubscriber takes. The
 * request result is discarded, so the caller learns only that the request succeeded.
 */
package com.cyritro.edu.feature.mine.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SuccessCallbackWrapper extends Lambda<Unit> implements Function1<Object, Unit> {
    public final Function0<Unit> onSuccess;

    public SuccessCallbackWrapper(Function0<Unit> onSuccess) {
        super(1);
        this.onSuccess = onSuccess;
    }

    @Override
    public Unit invoke(Object result) {
        onSuccess.invoke();
        return Unit.INSTANCE;
    }
}
