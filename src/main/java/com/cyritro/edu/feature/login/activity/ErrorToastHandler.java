/*
 * Shared singleton callback for error messages: a non-null message is shown as a long toast at the
 * bottom of the screen with a y offset of 300, and a null message throws through Kotlin's
 * parameter null check.
 */
package com.cyritro.edu.feature.login.activity;

import android.view.Gravity;
import android.widget.Toast;

import app.common.ext.ui.ToastUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorToastHandler extends Lambda<Unit> implements Function1<String, Unit> {
    public static final ErrorToastHandler INSTANCE = new ErrorToastHandler();

    public ErrorToastHandler() {
        super(1);
    }

    @Override
    public final Unit invoke(String message) {
        if (message != null) {
            ToastUtil.show(Gravity.BOTTOM, 0, 300, message, Toast.LENGTH_LONG);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "it");
        throw null;
    }
}
