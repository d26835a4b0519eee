/*
 * Adapts a Retrofit call into an RxJava type chosen by constructor flags. adapt builds the
 * pipeline in a fixed order: first a synchronous or asynchronous source, then an optional Result
 * or body wrapper, then optional subscribeOn and observeOn schedulers. Last comes conversion to a
 * Single, Completable, Flowable or Maybe, with a plain Observable returned when none of those
 * flags is set.
 */
package app.net.adapter;

import androidx.annotation.Nullable;

import java.lang.reflect.Type;

import io.reactivex.Scheduler;

public class RxCallAdapter<R> implements retrofit2.CallAdapter<R, Object> {

  public final Type responseType;
  @Nullable
  public final Scheduler observeScheduler;
  @Nullable
  public final Scheduler subscribeScheduler;
  public final boolean isResult;
  public final boolean isBody;
  public final boolean isSingle;
  public final boolean isCompletable;
  public final boolean isAsync;
  public final boolean isFlowable;
  public final boolean isMaybe;

  public RxCallAdapter(Type responseType, @Nullable Scheduler subscribeScheduler, Scheduler observeScheduler, boolean isAsync,
                       boolean isResult, boolean isBody, boolean isSingle, boolean isCompletable, boolean isFlowable, boolean isMaybe) {
    this.responseType = responseType;
    this.subscribeScheduler = subscribeScheduler;
    this.observeScheduler = observeScheduler;
    this.isAsync = isAsync;
    this.isResult =isResult;
    this.isBody =isBody;
    this.isSingle =isSingle;
    this.isCompletable=isCompletable;
    this.isFlowable=isFlowable;
    this.isMaybe = isMaybe;
  }

  @Override public Type responseType() {
    return responseType;
  }
  @Override public Object adapt(retrofit2.Call<R> call) {
    io.reactivex.Observable observable;

    if(isAsync) {
      observable = new CallObservable<>(call);
    } else {
      observable = new CallExecuteObservable<>(call);
    }

    // isResult is checked first, so when isResult and isBody are both true only the Result wrapper
    // applies.
    if    (isResult) {
        observable = new ResultObservable(observable);
    } else if (isBody) {
      observable = new BodyObservable(observable);
    }

    if (subscribeScheduler != null) {
      io.reactivex.internal.functions.ObjectHelper.requireNonNull(subscribeScheduler, "scheduler is null");
      observable = observable.subscribeOn(subscribeScheduler);
    }
    if (observeScheduler != null) {
      int bufferSize = io.reactivex.Flowable.bufferSize();
      io.reactivex.internal.functions.ObjectHelper.requireNonNull(observeScheduler, "scheduler is null");
      io.reactivex.internal.functions.ObjectHelper.verifyPositive(bufferSize, "bufferSize");
      // delayError is false, so an error can overtake items still queued for the observe
      // scheduler; the queue uses the default Flowable buffer size.
      observable = observable.observeOn(observeScheduler, false, bufferSize);
    }
    // The conversion flags are tested in this order and the first true one wins; with isSingle and
    // isFlowable both true, the caller gets a Single.
    if (isSingle){
      return observable.singleOrError();
    }

    if (isCompletable){
      return observable.ignoreElements();
    }
    if (isFlowable) {
      return observable.toFlowable(io.reactivex.BackpressureStrategy.LATEST);
    }
    if (isMaybe){
      return observable.singleElement();
    }
    return observable;

  }

}
