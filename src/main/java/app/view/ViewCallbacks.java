package app.view;

import androidx.lifecycle.LifecycleObserver;

/**
 * View-side hooks for messages, errors, refresh requests and lifecycle observers.
 */
public interface ViewCallbacks {
    void showMessage(String msg);

    void showError(String msg);

    void onRefreshRequested();

    void addObserver2(LifecycleObserver observer);
}
