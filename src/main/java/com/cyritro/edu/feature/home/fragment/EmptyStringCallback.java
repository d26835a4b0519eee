/*
 * Provides one shared one-argument callback that takes a string and does nothing; MineFragment
 * passes it as the second callback of the personal-info presenter's user-info load.
 */
package com.cyritro.edu.feature.home.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Failure callback that ignores the message. */
public final class EmptyStringCallback extends Lambda<Unit> implements Function1<String, Unit> {
    public static final EmptyStringCallback INSTANCE = new EmptyStringCallback();

    @Override
    public Unit invoke(String it) {
        return Unit.INSTANCE;
    }

    public EmptyStringCallback() {
        super(1);
    }
}
