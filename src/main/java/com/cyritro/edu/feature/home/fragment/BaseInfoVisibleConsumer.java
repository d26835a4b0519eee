package com.cyritro.edu.feature.home.fragment;

import com.cyritro.edu.entity.BaseInfoEntity;

import app.util.ConfigUtils;

import l.j_2;
import l.q.b.l_2;
import l.q.c.i_2;

/**
 * Saves base info to config for the load started by loadData2.
 */
public final class BaseInfoVisibleConsumer extends i_2 implements l_2<BaseInfoEntity, j_2> {
  public static final BaseInfoVisibleConsumer instance;

    @Override
    public j_2 invoke(BaseInfoEntity entity) {
        ConfigUtils.saveBaseInfo(entity);
        return j_2.a;
    }

    public BaseInfoVisibleConsumer() {
        super(1);
    }

    static {
        // One shared instance; it holds no state.
        instance = new BaseInfoVisibleConsumer();
    }
}
