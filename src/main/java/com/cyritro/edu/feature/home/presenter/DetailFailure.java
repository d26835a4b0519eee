/*
 * Wraps a one-argument failure callback as a two-argument one: it ignores the first string and
 * passes the second, the message, on to the wrapped callback.
 */
package com.cyritro.edu.feature.home.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DetailFailure extends Lambda<Unit> implements Function2<String, String, Unit> {
    @Override
    public Unit invoke(final String unused, final String msg) {
        this.failure.invoke(msg);
        return Unit.INSTANCE;
    }

    public DetailFailure(final Function1 failure) {
        super(2);
        this.failure = failure;
    }

    public final Function1 failure;
}
