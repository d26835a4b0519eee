package app.net.adapter;

import androidx.annotation.Nullable;

import java.lang.reflect.Type;

import k.a.g;

public class RxCallAdapter<R> implements p.c<R, Object> {

  public final Type responseType;
  @Nullable
  public final g observeScheduler;
  @Nullable
  public final g subscribeScheduler;
  public final boolean isResult;
  public final boolean isBody;
  public final boolean isSingle;
  public final boolean isCompletable;
  public final boolean isAsync;
  public final boolean isFlowable;
  public final boolean isMaybe;

  public RxCallAdapter(Type responseType, @Nullable g subscribeScheduler, g observeScheduler, boolean isAsync,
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

  @Override public Type a() {
    return responseType;
  }
  @Override public Object b(p.b<R> call) {
    k.a.d observable;

    if(isAsync) {
      observable = new CallObservable<>(call);
    } else {
      observable = new CallExecuteObservable<>(call);
    }

    if    (isResult) {
        observable = new ResultObservable(observable);
    } else if (isBody) {
      observable = new BodyObservable(observable);
    }

    if (subscribeScheduler != null) {
      k.a.m.b.b.a(subscribeScheduler, "scheduler is null");
      observable = new k.a.m.e.b.g<>(observable, subscribeScheduler);
    }
    if (observeScheduler != null) {
      int bufferSize = k.a.b.a;
      k.a.m.b.b.a(observeScheduler, "scheduler is null");
      k.a.m.b.b.b(bufferSize, "bufferSize");
      observable = new k.a.m.e.b.c<>(observable, observeScheduler, false, bufferSize);
    }
    if (isSingle){
      k.a.m.e.a.b singleObservable = new k.a.m.e.a.b<>(observable);
     return new k.a.m.e.a.c<>(singleObservable);
    }

    if (isCompletable){
      return new k.a.m.e.b.e<>(observable, null);
    }
    if (isFlowable) {
      return new k.a.m.e.b.d<>(observable);
    }
    if (isMaybe){
      return new k.a.m.e.b.b(observable);
    }
    return observable;

  }

}
