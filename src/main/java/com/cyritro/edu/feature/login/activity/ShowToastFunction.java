/*
 * A shared one-argument Kotlin function that shows its string as a long toast at the bottom, with
 * offsets 0 and 300. It is passed as the send-code failure callback, and the single static
 * instance is reused for each call.
 */
package com.cyritro.edu.feature.login.activity;

import android.view.Gravity;
import android.widget.Toast;

import app.common.ext.ui.ToastUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShowToastFunction extends Lambda<Unit> implements Function1<String, Unit> {
    public static final ShowToastFunction instance = new ShowToastFunction();

    @Override
    public Unit invoke(String it) {
        ToastUtil.show(Gravity.BOTTOM, 0, 300, it, Toast.LENGTH_LONG);
        return Unit.INSTANCE;
    }

    public ShowToastFunction() {
        super(1);
    }
}
