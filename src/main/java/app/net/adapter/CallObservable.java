package app.net.adapter;

import p.o_2;

public final class CallObservable<T> extends k.a.d<o_2<T>> {
  public final p.b<T> call;

  public CallObservable(p.b<T> call) {
    this.call = call;
  }

  @Override public void f(k.a.f<? super o_2<T>> observer) {
    p.b<T> call = this.call.U_2();
    CallEnqueueObserver<T> callback = new CallEnqueueObserver<>(call, observer);
    observer.e(callback);
    call.W(callback);
  }

  public static final class CallEnqueueObserver<T> implements k.a.j.b, p.d<T> {
    public final p.b<?> call;
    public final k.a.f<? super o_2<T>> downstream;
    public boolean emitted = false;
    public CallEnqueueObserver(p.b<?> call, k.a.f<? super o_2<T>> downstream) {
      this.call = call;
      this.downstream = downstream;
    }

    @Override public void a(p.b<T> call, o_2<T> response) {
      if (call.T()) return;

      try {
        downstream.c(response);

        if (!call.T()) {
          emitted = true;
          downstream.b();
        }
      } catch (Throwable t) {
        if (emitted) {
          j.i.a.h.c.j0(t);
        } else {
          if (call.T()) {
            return;
          }
          try {
            downstream.a(t);
          } catch (Throwable inner) {
              j.i.a.h.c.I0(inner);
              j.i.a.h.c.j0(new k.a.k.a(t, inner));
          }
        }
      }
    }

    @Override public void b(p.b<T> call, Throwable t) {
      if (call.T()) {
        return;
      }
      try {
        downstream.a(t);
      } catch (Throwable inner) {
          j.i.a.h.c.I0(inner);
        j.i.a.h.c.j0(new k.a.k.a(t, inner));
      }
    }

    @Override public void dispose() {
      call.cancel();
    }


  }
}
