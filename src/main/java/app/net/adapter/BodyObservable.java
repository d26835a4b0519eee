/*
 * Unwraps each Retrofit response from an upstream observable into its body for the subscriber.
 * BodyObservable subscribes one BodyObserver per subscriber, which passes the subscription handle
 * straight through and turns a response with a non-success status into an HttpException error
 * instead of an item. The emitted flag is set only on that error path, and it suppresses the
 * upstream's later completion or error so the subscriber sees at most one terminal event.
 */
package app.net.adapter;

import retrofit2.Response;

public final class BodyObservable<T> extends io.reactivex.Observable<T> {
  public final io.reactivex.Observable<Response<T>> upstream;

  public BodyObservable(io.reactivex.Observable<Response<T>> upstream) {
    this.upstream = upstream;
  }

  @Override public void subscribeActual(io.reactivex.Observer<? super T> observer) {
    upstream.subscribe(new BodyObserver<T>(observer));
  }

  public static class BodyObserver<R> implements io.reactivex.Observer<Response<R>> {
    public final io.reactivex.Observer<? super R> downstream;

    public BodyObserver(io.reactivex.Observer<? super R> downstream) {
      this.downstream = downstream;
    }

    @Override public void onSubscribe(io.reactivex.disposables.Disposable d) {
      downstream.onSubscribe(d);
    }

    @Override public void onNext(Response<R> response) {
      // isSuccessful covers status codes 200 through 299, so a 404 response takes the else branch
      // and becomes an error.
      if (response.isSuccessful()) {
        downstream.onNext(response.body());
      } else {
        emitted = true;
        retrofit2.HttpException httpException = new retrofit2.HttpException(response);
        try {
          downstream.onError(httpException);
        } catch (Throwable inner) {
          io.reactivex.exceptions.Exceptions.throwIfFatal(inner);
          io.reactivex.plugins.RxJavaPlugins.onError(new io.reactivex.exceptions.CompositeException(httpException, inner));
        }
      }
    }

    @Override public void onComplete() {
      if (!emitted) {
        downstream.onComplete();
      }
    }

    @Override public void onError(Throwable throwable) {
      if (!emitted) {
        downstream.onError(throwable);
      } else {
        // An upstream error that arrives after an HttpException was already delivered cannot be
        // forwarded as a second terminal event, so it goes to the global RxJava error handler.
        Throwable broken = new AssertionError(
                "This should never happen! Report as a bug with the full stacktrace.");
        broken.initCause(throwable);
        io.reactivex.plugins.RxJavaPlugins.onError(broken);
      }
    }

    public boolean emitted;
  }
}
