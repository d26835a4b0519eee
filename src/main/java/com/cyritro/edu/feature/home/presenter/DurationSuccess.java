/*
 * Wraps the caller's success callback for the video duration request, passing the received
 * VideoCurrentDurationModel straight through to it and returning Unit.
 */
package com.cyritro.edu.feature.home.presenter;

import com.cyritro.edu.entity.VideoCurrentDurationModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DurationSuccess extends Lambda<Unit> implements Function1<com.cyritro.edu.entity.VideoCurrentDurationModel, Unit> {
    @Override
    public Unit invoke(final VideoCurrentDurationModel responseBean) {
        this.success.invoke(responseBean);
        return Unit.INSTANCE;
    }

    public DurationSuccess(final Function1 success) {
        super(1);
        this.success = success;
    }

    public final Function1 success;
}
