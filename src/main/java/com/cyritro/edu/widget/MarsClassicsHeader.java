/*
 * Refresh header whose status labels can be replaced in code. Each setter writes one inherited
 * label field and turns null into an empty string.
 */
package com.cyritro.edu.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.header.ClassicsHeader;

import kotlin.jvm.internal.Intrinsics;

public final class MarsClassicsHeader extends ClassicsHeader {

    private static <T> T checkParam(T param, String name) {
        if (param == null) {
            Intrinsics.checkNotNullParameter(null, name);
            throw null;
        }
        return param;
    }

    public final void setRefreshHeaderPulling(String msg) {
        // Writes the inherited field only; whether the shown text changes at once depends on when
        // ClassicsHeader reads it.
        mTextPulling = msg == null ? "" : msg;
    }

    public final void setRefreshHeaderRefreshing(String msg) {
        mTextRefreshing = msg == null ? "" : msg;
    }

    public final void setRefreshHeaderRelease(String msg) {
        mTextRelease = msg == null ? "" : msg;
    }

    public final void setRefreshHeaderFinish(String msg) {
        mTextFinish = msg == null ? "" : msg;
    }

    public final void setRefreshHeaderFailed(String msg) {
        mTextFailed = msg == null ? "" : msg;
    }


    public MarsClassicsHeader(Context context, AttributeSet attrs) {
        // A null context throws before the header is built.
        super(checkParam(context, "context"), attrs);
    }

}
