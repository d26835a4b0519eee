/*
 * Turns a no-argument success action into the one-argument callback the subscriber expects; the
 * response object is ignored, so callers only learn that the request succeeded.
 */
package com.cyritro.edu.feature.login.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SendCodeSuccessCallback extends Lambda<Unit> implements Function1<Object, Unit> {
    public final Function0<Unit> onSuccess;

    @Override
    public Unit invoke(Object result) {
        onSuccess.invoke();
        return Unit.INSTANCE;
    }

    public SendCodeSuccessCallback(Function0<Unit> onSuccess) {
        super(1);
        this.onSuccess = onSuccess;
    }
}
