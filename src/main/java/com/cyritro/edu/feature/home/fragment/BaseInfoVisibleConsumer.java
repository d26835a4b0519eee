/*
 * Kotlin one-argument callback that hands each received BaseInfoEntity to ConfigUtils.saveBaseInfo
 * and returns Unit. One shared instance is built in the static initializer and reused for every
 * request, so no new callback is created per call.
 */
package com.cyritro.edu.feature.home.fragment;

import com.cyritro.edu.entity.BaseInfoEntity;

import app.util.ConfigUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Saves base info to config for the load started by loadHomePageIfNeeded.
 */
public final class BaseInfoVisibleConsumer extends Lambda<Unit> implements Function1<BaseInfoEntity, Unit> {
  public static final BaseInfoVisibleConsumer instance;

    @Override
    public Unit invoke(BaseInfoEntity entity) {
        ConfigUtils.saveBaseInfo(entity);
        return Unit.INSTANCE;
    }

    public BaseInfoVisibleConsumer() {
        super(1);
    }

    static {
        instance = new BaseInfoVisibleConsumer();
    }
}
