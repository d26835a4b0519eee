/*
 * Kotlin one-argument callback that stores a loaded BaseInfoEntity through
 * ConfigUtils.saveBaseInfo; HomeFragment.onHiddenChanged passes its shared instance to
 * loadBaseInfo as the success handler.
 */
package com.cyritro.edu.feature.home.fragment;

import com.cyritro.edu.entity.BaseInfoEntity;

import app.util.ConfigUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BaseInfoHiddenConsumer extends Lambda<Unit> implements Function1<BaseInfoEntity, Unit> {
  public static final BaseInfoHiddenConsumer instance;

  @Override
  public Unit invoke(BaseInfoEntity entity) {
    ConfigUtils.saveBaseInfo(entity);
    return Unit.INSTANCE;
  }

  public BaseInfoHiddenConsumer() {
    super(1);
  }

  static {
    instance = new BaseInfoHiddenConsumer();
  }
}
