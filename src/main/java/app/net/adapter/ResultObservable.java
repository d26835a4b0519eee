/*
 * Turns an upstream stream of Retrofit responses into Result items, so both responses and failures
 * arrive as values. Each response becomes Result.response. An upstream error becomes a
 * Result.error item followed by onComplete. The subscriber only receives onError when building or
 * delivering that item throws.
 */
package app.net.adapter;

import retrofit2.Response;

public final class ResultObservable<T> extends io.reactivex.Observable<retrofit2.adapter.rxjava2.Result<T>> {
  public final io.reactivex.Observable<Response<T>> upstream;

  public ResultObservable(io.reactivex.Observable<Response<T>> upstream) {
    this.upstream = upstream;
  }

  @Override public void subscribeActual(io.reactivex.Observer<? super retrofit2.adapter.rxjava2.Result<T>> observer) {
    upstream.subscribe(new ResultObserver<T>(observer));
  }

  public static class ResultObserver<R> implements io.reactivex.Observer<Response<R>> {
    public final io.reactivex.Observer<? super retrofit2.adapter.rxjava2.Result<R>> downstream;

    public ResultObserver(io.reactivex.Observer<? super retrofit2.adapter.rxjava2.Result<R>> downstream) {
      this.downstream = downstream;
    }

    @Override public void onSubscribe(io.reactivex.disposables.Disposable d) {
      downstream.onSubscribe(d);
    }

    @Override public void onNext(Response<R> response) {
      if (response == null) {
        throw new NullPointerException("response == null");
      }
      downstream.onNext(retrofit2.adapter.rxjava2.Result.response(response));
    }

    /**
     * For example, a network timeout upstream yields one Result.error item holding the timeout
     * exception, followed by completion.
     */
    @Override public void onError(Throwable throwable) {
      try {
        if (throwable == null) {
          throw new NullPointerException("error == null");
        }
        downstream.onNext(retrofit2.adapter.rxjava2.Result.<R>error(throwable));
      } catch (Throwable t) {
        try {
          downstream.onError(t);
        } catch (Throwable t2) {
            io.reactivex.exceptions.Exceptions.throwIfFatal(t2);
            io.reactivex.plugins.RxJavaPlugins.onError(new io.reactivex.exceptions.CompositeException(t, t2));
        }
        return;
      }
      downstream.onComplete();
    }

    @Override public void onComplete() {
      downstream.onComplete();
    }
  }
}
