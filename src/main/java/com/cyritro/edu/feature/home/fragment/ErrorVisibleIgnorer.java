package com.cyritro.edu.feature.home.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Error callback for the base info load from loadHomePageIfNeeded; the message is discarded.
 */
public final class ErrorVisibleIgnorer extends Lambda<Unit> implements Function1<String, Unit> {
  public static final ErrorVisibleIgnorer instance;

  @Override
  public Unit invoke(String it) {
    return Unit.INSTANCE;
  }

  public ErrorVisibleIgnorer() {
    super(1);
  }

  static {
    instance = new ErrorVisibleIgnorer();
  }
}
