/*
 * Wraps a one-argument Kotlin function as the success handler that VideoPlayerPresenter passes to
 * LoadingSubscriber; invoke forwards the duration model untouched and always returns Unit.
 */
package com.cyritro.edu.feature.subject.presenter;

import com.cyritro.edu.entity.VideoCurrentDurationModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DurationCallback
  extends Lambda<Unit>
  implements Function1<VideoCurrentDurationModel, Unit>
{
  public final Function1 callback;
  
  public DurationCallback(Function1 callback)
  {
    super(1);
    this.callback = callback;
  }
  
  @Override
  public Unit invoke(VideoCurrentDurationModel model)
  {
    this.callback.invoke(model);
    return Unit.INSTANCE;
  }
}
