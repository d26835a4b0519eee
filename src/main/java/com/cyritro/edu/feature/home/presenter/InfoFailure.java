/*
 * Adapts the base info request's two-string failure callback to a one-argument one, ignoring the
 * first string and forwarding only the message.
 */
package com.cyritro.edu.feature.home.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class InfoFailure extends Lambda<Unit> implements Function2<String, String, Unit> {
    @Override
    public Unit invoke(final String unused, final String msg) {
        this.requestFailure.invoke(msg);
        return Unit.INSTANCE;
    }

    public InfoFailure(final Function1 requestFailure) {
        super(2);
        this.requestFailure = requestFailure;
    }

    public final Function1 requestFailure;
}
