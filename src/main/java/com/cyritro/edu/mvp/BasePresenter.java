/*
 * Gives presenters a lifecycle hook: when the observed owner reaches ON_DESTROY, onDestroy emits
 * that event, detaches the presenter from its view and drops the weak view reference.
 * bindToLifecycle wires a stream to that event so it ends on destroy, runs its subscription on the
 * io scheduler and delivers results on the main thread.
 */
package com.cyritro.edu.mvp;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.view.ViewCallbacks;

import java.lang.ref.WeakReference;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.internal.Intrinsics;

/**
 * 描述:具体的presenter继承这个类，
 * 那么presenter中的耗时操过中的线程会自动绑定activity的生命周期
 * 当Activity销毁的时候，请求也相应的销毁
 */
public class BasePresenter<T extends ViewCallbacks> implements LifecycleObserver {

    /**
     * Emits each lifecycle event onDestroy forwards; as a PublishSubject it does not replay, so a
     * stream bound after onDestroy is not cut off by the earlier event.
     */
    public final PublishSubject<Lifecycle.Event> lifecycleSubject;
    /**
     * Held weakly so the presenter does not keep a destroyed view in memory.
     */
    public final WeakReference<T> viewRef;

    public BasePresenter() {
        this(null);
    }

    public BasePresenter(T view) {
        lifecycleSubject = PublishSubject.create();
        viewRef = new WeakReference<>(view);
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Emitted before the view is detached so every bound stream ends while the view is still
        // reachable.
        lifecycleSubject.onNext(Lifecycle.Event.ON_DESTROY);
        T view = viewRef.get();
        if (view != null) {
            view.detachPresenter(this);
        }
        // Cleared so later viewRef.get() calls return null even if the view is still referenced
        // elsewhere.
        viewRef.clear();
    }

    public final <T> Observable<T> bindToLifecycle(Observable<T> source) {
        if (source == null) {
            // A null source throws here instead of failing later inside the chain.
            Intrinsics.checkNotNullParameter(null, "$this$magicCompose");
            throw null;
        }
        // 生命周期到达 ON_DESTROY 时结束上游
        Observable<Lifecycle.Event> destroyEvents = lifecycleSubject.filter(event -> event == Lifecycle.Event.ON_DESTROY);
        // takeUntil completes the stream as soon as an ON_DESTROY passes the filter, dropping any
        // later items.
        Observable<T> untilDestroyed = source.takeUntil(destroyEvents);

        Intrinsics.checkExpressionValueIsNotNull(untilDestroyed, "this.compose { observabl\u2026Event.ON_DESTROY })\n    }");
        Scheduler subscribeScheduler = io.reactivex.schedulers.Schedulers.io();
        Observable<T> subscribed = untilDestroyed.subscribeOn(subscribeScheduler);
        Scheduler mainThread = io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
        if (mainThread == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = Observable.bufferSize();
        // With delayError false, an error can reach the observer ahead of items still waiting in
        // the main-thread buffer.
        Observable<T> observed = subscribed.observeOn(mainThread, false, bufferSize);
        Intrinsics.checkExpressionValueIsNotNull(observed, "this.subscribeOn(Schedul\u2026dSchedulers.mainThread())");
        return observed;
    }

}
