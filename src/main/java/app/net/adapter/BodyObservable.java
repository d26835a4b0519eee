package app.net.adapter;

import p.o_2;

public final class BodyObservable<T> extends k.a.d<T> {
  public final k.a.d<o_2<T>> upstream;

  public BodyObservable(k.a.d<o_2<T>> upstream) {
    this.upstream = upstream;
  }

  @Override public void f(k.a.f<? super T> observer) {
    upstream.d(new BodyObserver<T>(observer));
  }

  public static class BodyObserver<R> implements k.a.f<o_2<R>> {
    public final k.a.f<? super R> downstream;

    public BodyObserver(k.a.f<? super R> downstream) {
      this.downstream = downstream;
    }

    @Override public void e(k.a.j.b d) {
      downstream.e(d);
    }

    @Override public void c(o_2<R> response) {
      if (response.a.p()) {
        downstream.c(response.b);
      } else {
        emitted = true;
        p.s.a.a httpException = new p.s.a.a(response);
        try {
          downstream.a(httpException);
        } catch (Throwable inner) {
          j.i.a.h.c.I0(inner);
          j.i.a.h.c.j0(new k.a.k.a(httpException, inner));
        }
      }
    }

    @Override public void b() {
      if (!emitted) {
        downstream.b();
      }
    }

    @Override public void a(Throwable throwable) {
      if (!emitted) {
        downstream.a(throwable);
      } else {
        Throwable broken = new AssertionError(
                "This should never happen! Report as a bug with the full stacktrace.");
        broken.initCause(throwable);
        j.i.a.h.c.j0(broken);
      }
    }

    public boolean emitted;
  }
}
