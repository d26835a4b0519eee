/*
 * Wraps a one-argument Kotlin function as the success handler of
 * VideoPlayerPresenter.uploadRecordLog, forwarding the RecordLogResultEntity unchanged and
 * returning Unit.
 */
package com.cyritro.edu.feature.subject.presenter;

import com.cyritro.edu.entity.RecordLogResultEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RecordLogCallback
  extends Lambda<Unit>
  implements Function1<RecordLogResultEntity, Unit>
{
  public final Function1 callback;
  
  public RecordLogCallback(Function1 callback)
  {
    // Arity 1 matches the Function1 interface.
    super(1);
    this.callback = callback;
  }
  
  @Override
  public Unit invoke(RecordLogResultEntity entity)
  {
    this.callback.invoke(entity);
    return Unit.INSTANCE;
  }
}
