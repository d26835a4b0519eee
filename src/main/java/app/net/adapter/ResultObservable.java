package app.net.adapter;

import p.o_2;

public final class ResultObservable<T> extends k.a.d<p.s.a.b<T>> {
  public final k.a.d<o_2<T>> upstream;

  public ResultObservable(k.a.d<o_2<T>> upstream) {
    this.upstream = upstream;
  }

  @Override public void f(k.a.f<? super p.s.a.b<T>> observer) {
    upstream.d(new ResultObserver<T>(observer));
  }

  public static class ResultObserver<R> implements k.a.f<o_2<R>> {
    public final k.a.f<? super p.s.a.b<R>> downstream;

    public ResultObserver(k.a.f<? super p.s.a.b<R>> downstream) {
      this.downstream = downstream;
    }

    @Override public void e(k.a.j.b d) {
      downstream.e(d);
    }

    @Override public void c(o_2<R> response) {
      if (response == null) {
        throw new NullPointerException("response == null");
      }
      downstream.c(new p.s.a.b<R>(response, null));
    }

    @Override public void a(Throwable throwable) {
      try {
        if (throwable == null) {
          throw new NullPointerException("error == null");
        }
        downstream.c(new p.s.a.b<R>(null, throwable));
      } catch (Throwable t) {
        try {
          downstream.a(t);
        } catch (Throwable t2) {
            j.i.a.h.c.I0(t2);
            j.i.a.h.c.j0(new k.a.k.a(t, t2));
        }
        return;
      }
      downstream.b();
    }

    @Override public void b() {
      downstream.b();
    }
  }
}
