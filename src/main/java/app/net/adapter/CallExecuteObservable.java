/*
 * Runs a Retrofit call synchronously on the subscribing thread, emits its single response and then
 * completes. Each subscription clones the call, so repeated subscriptions each send their own
 * request. The CallDisposable handed to the subscriber cancels that clone. Cancellation is checked
 * again before each signal, so a disposed subscriber receives nothing further.
 */
package app.net.adapter;

import retrofit2.Response;

public final class CallExecuteObservable<T> extends io.reactivex.Observable<Response<T>> {
  public final retrofit2.Call<T> call;

  public CallExecuteObservable(retrofit2.Call<T> call) {
    this.call = call;
  }

  @Override public void subscribeActual(io.reactivex.Observer<? super Response<T>> observer) {
    retrofit2.Call<T> call = this.call.clone();
    observer.onSubscribe(new CallDisposable(call));

    boolean terminated = false;
    try {
      Response<T> response = call.execute();
      if (!call.isCanceled()) {
        observer.onNext(response);
      }
      if (!call.isCanceled()) {
        terminated = true;
        observer.onComplete();
      }
    } catch (Throwable t) {
        io.reactivex.exceptions.Exceptions.throwIfFatal(t);
      // terminated is true only once onComplete has been called, so an exception thrown from it
      // goes to the global handler rather than producing a second terminal event.
      if (terminated) {
        io.reactivex.plugins.RxJavaPlugins.onError(t);
      } else if (!call.isCanceled()) {
        try {
          observer.onError(t);
        } catch (Throwable inner) {
            io.reactivex.exceptions.Exceptions.throwIfFatal(inner);
          io.reactivex.plugins.RxJavaPlugins.onError(new io.reactivex.exceptions.CompositeException(t, inner));
        }
      }
    }
  }
  /**
   * Disposing cancels the cloned call, and isDisposed reports that call's cancel state, so the
   * isCanceled checks in subscribeActual see the disposal.
   */
  public static final class CallDisposable implements io.reactivex.disposables.Disposable {
    public final retrofit2.Call<?> call;

    public CallDisposable(retrofit2.Call<?> call) {
      this.call = call;
    }

    @Override public void dispose() {
      call.cancel();
    }

    @Override public boolean isDisposed() {
      return call.isCanceled();
    }

  }
}
