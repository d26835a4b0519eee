/*
 * Sends a Retrofit call asynchronously and relays its response or failure to the subscriber. Each
 * subscription clones the call and wraps it in one CallEnqueueObserver, which is both the
 * subscriber's Disposable and Retrofit's callback. onSubscribe runs before enqueue, so the
 * subscriber holds the handle, and can cancel, before the request starts. Every callback path
 * checks cancellation first and drops signals meant for a disposed subscriber.
 */
package app.net.adapter;

import retrofit2.Response;

public final class CallObservable<T> extends io.reactivex.Observable<Response<T>> {
  public final retrofit2.Call<T> call;

  public CallObservable(retrofit2.Call<T> call) {
    this.call = call;
  }

  @Override public void subscribeActual(io.reactivex.Observer<? super Response<T>> observer) {
    retrofit2.Call<T> call = this.call.clone();
    CallEnqueueObserver<T> callback = new CallEnqueueObserver<>(call, observer);
    observer.onSubscribe(callback);
    call.enqueue(callback);
  }

  public static final class CallEnqueueObserver<T> implements io.reactivex.disposables.Disposable, retrofit2.Callback<T> {
    public final retrofit2.Call<?> call;
    public final io.reactivex.Observer<? super Response<T>> downstream;
    /**
     * Set just before onComplete; once it is true, an exception thrown from onComplete is routed
     * to the global handler instead of becoming a second terminal event.
     */
    public boolean emitted = false;
    public CallEnqueueObserver(retrofit2.Call<?> call, io.reactivex.Observer<? super Response<T>> downstream) {
      this.call = call;
      this.downstream = downstream;
    }

    @Override public void onResponse(retrofit2.Call<T> call, Response<T> response) {
      if (call.isCanceled()) return;

      try {
        downstream.onNext(response);

        if (!call.isCanceled()) {
          emitted = true;
          downstream.onComplete();
        }
      } catch (Throwable t) {
        if (emitted) {
          io.reactivex.plugins.RxJavaPlugins.onError(t);
        } else {
          // If the subscriber disposed during onNext, the exception is dropped silently instead of
          // being sent as an error to a subscriber that has already left.
          if (call.isCanceled()) {
            return;
          }
          try {
            downstream.onError(t);
          } catch (Throwable inner) {
              io.reactivex.exceptions.Exceptions.throwIfFatal(inner);
              io.reactivex.plugins.RxJavaPlugins.onError(new io.reactivex.exceptions.CompositeException(t, inner));
          }
        }
      }
    }

    @Override public void onFailure(retrofit2.Call<T> call, Throwable t) {
      if (call.isCanceled()) {
        return;
      }
      try {
        downstream.onError(t);
      } catch (Throwable inner) {
          io.reactivex.exceptions.Exceptions.throwIfFatal(inner);
        io.reactivex.plugins.RxJavaPlugins.onError(new io.reactivex.exceptions.CompositeException(t, inner));
      }
    }

    @Override public void dispose() {
      call.cancel();
    }

    @Override public boolean isDisposed() {
      return call.isCanceled();
    }


  }
}
