package app.net.adapter;

import p.o_2;

public final class CallExecuteObservable<T> extends k.a.d<o_2<T>> {
  public final p.b<T> call;

  public CallExecuteObservable(p.b<T> call) {
    this.call = call;
  }

  @Override public void f(k.a.f<? super o_2<T>> observer) {
    p.b<T> call = this.call.U_2();
    observer.e(new CallDisposable(call));

    boolean terminated = false;
    try {
      o_2<T> response = call.S();
      if (!call.T()) {
        observer.c(response);
      }
      if (!call.T()) {
        terminated = true;
        observer.b();
      }
    } catch (Throwable t) {
        j.i.a.h.c.I0(t);
      if (terminated) {
        j.i.a.h.c.j0(t);
      } else if (!call.T()) {
        try {
          observer.a(t);
        } catch (Throwable inner) {
            j.i.a.h.c.I0(inner);
          j.i.a.h.c.j0(new k.a.k.a(t, inner));
        }
      }
    }
  }
  public static final class CallDisposable implements k.a.j.b {
    public final p.b<?> call;

    public CallDisposable(p.b<?> call) {
      this.call = call;
    }

    @Override public void dispose() {
      call.cancel();
    }

  }
}
