/*
 * Wraps the caller's success callback for the course detail request, passing the received
 * SubjectDetailEntity straight through and returning Unit.
 */
package com.cyritro.edu.feature.home.presenter;

import com.cyritro.edu.entity.SubjectDetailEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DetailSuccess extends Lambda<Unit> implements Function1<com.cyritro.edu.entity.SubjectDetailEntity, Unit> {
    @Override
    public Unit invoke(final SubjectDetailEntity responseBean) {
        this.success.invoke(responseBean);
        return Unit.INSTANCE;
    }

    public DetailSuccess(final Function1 success) {
        super(1);
        this.success = success;
    }

    public final Function1 success;
}
