/*
 * Base fragment that creates its presenter in onCreate, adds it as a lifecycle observer and keeps
 * it for getPresenter, then runs prepareView, setupView, loadData and bindEvents in that order
 * once its view exists. Loading and error calls are forwarded to the host activity and dropped
 * when the fragment has no activity. EventBus registration follows usesEventBus, and releaseViews
 * runs when the view is destroyed.
 */
package com.cyritro.edu.feature.base.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleObserver;

import app.view.ViewCallbacks;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment<P extends LifecycleObserver> extends Fragment implements ViewCallbacks {

    public P presenter;

    /**
     * Throws if called before onCreate has stored the presenter.
     */
    public final P getPresenter() {
        P current = this.presenter;
        if (current != null) {
            return current;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        throw null;
    }

    @Override
    public void showLoading(String msg) {
        if (msg != null) {
            // The host activity must implement ViewCallbacks, otherwise this cast throws
            // ClassCastException; the same holds in hideLoading and showError.
            ViewCallbacks activity = (ViewCallbacks) getActivity();
            if (activity != null) {
                activity.showLoading(msg);
            }
        } else {
            Intrinsics.checkNotNullParameter(null, "msg");
            throw null;
        }
    }

    public void loadData() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (usesEventBus()) {
            EventBus.getDefault().register(this);
        }
        // createPresenter must not return null; a null result throws before the presenter field is
        // set.
        P created = createPresenter();
        if (created != null) {
            getLifecycle().addObserver(created);
            this.presenter = created;
            return;
        }
        Intrinsics.checkNotNullParameter(null, "observer");
        throw null;
    }

    public abstract P createPresenter();

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (view != null) {
            super.onViewCreated(view, bundle);
            prepareView();
            setupView(view, bundle);
            loadData();
            bindEvents();
            return;
        }
        Intrinsics.checkNotNullParameter(null, "view");
        throw null;
    }

    public void bindEvents() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (usesEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseViews();
    }

    public void prepareView() {
    }

    public void releaseViews() {
    }

    public void setupView(View view, Bundle bundle) {
    }

    @Override
    public void hideLoading() {
        ViewCallbacks activity = (ViewCallbacks) getActivity();
        if (activity != null) {
            activity.hideLoading();
        }
    }

    @Override
    public void showError(String msg) {
        ViewCallbacks activity = (ViewCallbacks) getActivity();
        if (activity != null) {
            activity.showError(msg);
        }
    }

    /**
     * Only stops lifecycle callbacks to the observer; the presenter field still refers to it.
     */
    @Override
    public void detachPresenter(LifecycleObserver lifecycleObserver) {
        getLifecycle().removeObserver(lifecycleObserver);
    }

    public boolean usesEventBus() {
        return false;
    }
}
