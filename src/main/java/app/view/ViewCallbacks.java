/*
 * Contract a view implements for loading and error display and for detaching its presenter.
 */
package app.view;

import androidx.lifecycle.LifecycleObserver;

public interface ViewCallbacks {
    void showLoading(String msg);

    void showError(String msg);

    void hideLoading();

    void detachPresenter(LifecycleObserver observer);
}
