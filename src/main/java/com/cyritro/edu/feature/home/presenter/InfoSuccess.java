/*
 * Wraps the caller's success callback for the base info request, handing the received
 * BaseInfoEntity straight through to it and returning Unit.
 */
package com.cyritro.edu.feature.home.presenter;

import com.cyritro.edu.entity.BaseInfoEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class InfoSuccess extends Lambda<Unit> implements Function1<com.cyritro.edu.entity.BaseInfoEntity, Unit> {
    @Override
    public Unit invoke(final BaseInfoEntity responseBean) {
        this.requestSuccess.invoke(responseBean);
        return Unit.INSTANCE;
    }

    public InfoSuccess(final Function1 requestSuccess) {
        super(1);
        this.requestSuccess = requestSuccess;
    }

    public final Function1 requestSuccess;
}
