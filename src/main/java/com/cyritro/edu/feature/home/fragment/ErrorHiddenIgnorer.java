/*
 * Error callback that drops the message and returns Unit. HomeFragment.onHiddenChanged passes its
 * shared instance to loadBaseInfo, so base info failures there have no visible effect.
 */
package com.cyritro.edu.feature.home.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorHiddenIgnorer extends Lambda<Unit> implements Function1<String, Unit> {
  public static final ErrorHiddenIgnorer instance;

  @Override
  public Unit invoke(String it) {
    return Unit.INSTANCE;
  }

  public ErrorHiddenIgnorer() {
    super(1);
  }

  static {
    instance = new ErrorHiddenIgnorer();
  }
}
