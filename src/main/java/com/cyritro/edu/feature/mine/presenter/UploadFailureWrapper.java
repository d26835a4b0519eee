package com.cyritro.edu.feature.mine.presenter;

import l.Unit;
import l.q.b.Function1;
import l.q.b.Function2;
import l.q.c.Lambda;

/**
 * Forwards only the second string, the message, to onFailure; the first argument is dropped.
 */
public final class UploadFailureWrapper extends Lambda implements Function2<String, String, Unit> {
    public final Function1<? super String, Unit> onFailure;

    public UploadFailureWrapper(Function1<? super String, Unit> onFailure) {
        super(2);
        this.onFailure = onFailure;
    }

    @Override
    public Unit invoke(String ignored, String msg) {
        onFailure.invoke(msg);
        return Unit.INSTANCE;
    }
}
