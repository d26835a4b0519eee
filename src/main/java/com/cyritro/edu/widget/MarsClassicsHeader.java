package com.cyritro.edu.widget;

import android.content.Context;
import android.util.AttributeSet;

import j.l.a.a.k.b;

import l.q.c.Intrinsics;

public final class MarsClassicsHeader extends b {

    private static <T> T checkParam(T param, String name) {
        if (param == null) {
            Intrinsics.h(name);
            throw null;
        }
        return param;
    }

    public final void setRefreshHeaderPulling(String msg) {
        w = msg == null ? "" : msg;
    }

    public final void setRefreshHeaderRefreshing(String msg) {
        x = msg == null ? "" : msg;
    }

    public final void setRefreshHeaderRelease(String msg) {
        z = msg == null ? "" : msg;
    }

    public final void setRefreshHeaderFinish(String msg) {
        A = msg == null ? "" : msg;
    }

    public final void setRefreshHeaderFailed(String msg) {
        B = msg == null ? "" : msg;
    }


    public MarsClassicsHeader(Context context, AttributeSet attrs) {
        super(checkParam(context, "context"), attrs, 0);
    }

}
