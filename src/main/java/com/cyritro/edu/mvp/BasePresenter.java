package com.cyritro.edu.mvp;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.view.ViewCallbacks;

import java.lang.ref.WeakReference;

import k.a.d;
import k.a.g;
import k.a.m.b.b;
import k.a.m.e.b.c;
import k.a.m.e.b.f;

import l.q.c.Intrinsics;

/**
 * 描述:具体的presenter继承这个类，
 * 那么presenter中的耗时操过中的线程会自动绑定activity的生命周期
 * 当Activity销毁的时候，请求也相应的销毁
 */
public class BasePresenter<T extends ViewCallbacks> implements LifecycleObserver {

    public final k.a.p.a<Lifecycle.Event> lifecycleSubject;
    public final WeakReference<T> viewRef;

    public BasePresenter() {
        this(null);
    }

    public BasePresenter(T view) {
        lifecycleSubject = new k.a.p.a<>();
        viewRef = new WeakReference<>(view);
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        lifecycleSubject.c(Lifecycle.Event.ON_DESTROY);
        T t = viewRef.get();
        if (t != null) {
            t.detachPresenter(this);
        }
        viewRef.clear();
    }

    public final <T> d<T> bindToLifecycle(d<T> source) {
        if (source == null) {
            Intrinsics.h("$this$magicCompose");
            throw null;
        }
        // 生命周期到达 ON_DESTROY 时结束上游
        f<Lifecycle.Event> destroyEvents = new f<>(lifecycleSubject, event -> event == Lifecycle.Event.ON_DESTROY);
        b.a(destroyEvents, "other is null");
        k.a.m.e.b.h_2 untilDestroyed = new k.a.m.e.b.h_2<>(source, destroyEvents);
        b.a(untilDestroyed, "source is null");

        Intrinsics.b(untilDestroyed, "this.compose { observabl\u2026Event.ON_DESTROY })\n    }");
        g subscribeScheduler = k.a.o.a.a_4;
        b.a(subscribeScheduler, "scheduler is null");
        k.a.m.e.b.g subscribed = new k.a.m.e.b.g<>(untilDestroyed, subscribeScheduler);
        g mainThread = k.a.i.a.a.a_4;
        if (mainThread == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = k.a.b.a;
        b.a(mainThread, "scheduler is null");
        b.b(bufferSize, "bufferSize");
        c observed = new c<>(subscribed, mainThread, false, bufferSize);
        Intrinsics.b(observed, "this.subscribeOn(Schedul\u2026dSchedulers.mainThread())");
        return observed;
    }

}
