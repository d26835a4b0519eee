package com.cyritro.edu.feature.home.fragment;

import com.cyritro.edu.entity.BaseInfoEntity;

import app.util.ConfigUtils;

import l.j_2;
import l.q.b.l_2;
import l.q.c.i_2;

/**
 * Saves base info to config for the load started from onHiddenChanged.
 */
public final class BaseInfoHiddenConsumer extends i_2 implements l_2<BaseInfoEntity, j_2> {
  public static final BaseInfoHiddenConsumer instance;

  @Override
  public j_2 invoke(BaseInfoEntity entity) {
    ConfigUtils.saveBaseInfo(entity);
    return j_2.a;
  }

  public BaseInfoHiddenConsumer() {
    super(1);
  }

  static {
    // One shared instance; the class holds no state.
    instance = new BaseInfoHiddenConsumer();
  }
}
