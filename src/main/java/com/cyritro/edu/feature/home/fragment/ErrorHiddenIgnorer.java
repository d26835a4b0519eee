package com.cyritro.edu.feature.home.fragment;

import l.j_2;
import l.q.b.l_2;
import l.q.c.i_2;

/**
 * Error callback for the base info load from onHiddenChanged; the message is discarded.
 */
public final class ErrorHiddenIgnorer extends i_2 implements l_2<String, j_2> {
  public static final ErrorHiddenIgnorer instance;

  @Override
  public j_2 invoke(String it) {
    return j_2.a;
  }

  public ErrorHiddenIgnorer() {
    super(1);
  }

  static {
    instance = new ErrorHiddenIgnorer();
  }
}
