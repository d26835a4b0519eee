/*
 * Turns the two-argument failure callback used for the verification-code request into a
 * message-only one: the code is discarded and the message goes to onFailure.
 */
package com.cyritro.edu.feature.login.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SendCodeFailureCallback extends Lambda<Unit> implements Function2<String, String, Unit> {
    public final Function1<? super String, Unit> onFailure;

    @Override
    public Unit invoke(String code, String msg) {
        onFailure.invoke(msg);
        return Unit.INSTANCE;
    }

    public SendCodeFailureCallback(Function1<? super String, Unit> onFailure) {
        super(2);
        this.onFailure = onFailure;
    }
}
