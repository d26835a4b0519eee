/*
 * Adapts a one-argument failure callback to the two-string Function2 shape that LoadingSubscriber
 * takes for errors, as used by fetchCurrentDuration.
 */
package com.cyritro.edu.feature.subject.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ErrorCallback
  extends Lambda<Unit>
  implements Function2<String, String, Unit>
{
  public final Function1 callback;
  
  public ErrorCallback(Function1 callback)
  {
    // Arity 2 matches Function2, not the wrapped Function1.
    super(2);
    this.callback = callback;
  }
  
  // only the message is passed on to the failure callback
  @Override
  public final Unit invoke(String ignored, String msg)
  {
    this.callback.invoke(msg);
    return Unit.INSTANCE;
  }
}
