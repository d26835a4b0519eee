/*
 * Base for screens with a title bar: onCreate sets the shared activity_base_title layout, keeps
 * root_content as the container that subclasses fill through inflateLayout and addView, and adds
 * the subclass presenter and an AllActivityPresenter as lifecycle observers. Views are looked up
 * once and cached by id, and the loading dialog and error toasts appear only while the activity is
 * neither finishing nor destroyed. An "app_notice" String event received on EventBus while resumed
 * fetches the notice from the CRM service and shows it on the UI thread through NoticeRunnable.
 */
package com.cyritro.edu.feature.base.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.lifecycle.LifecycleObserver;

import com.cyritro.edu.R;
import com.cyritro.edu.entity.AppNoticeEntity;
import com.cyritro.edu.mvp.BasePresenter;

import app.feature.base.activity.NoticeCallbackWrapper;
import app.feature.base.activity.NoticeRunnable;

import app.network.api.ApiServiceHolder;
import app.net.rx.LoadingSubscriber;
import app.view.ViewCallbacks;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseTitleActivity<P extends LifecycleObserver> extends BaseActivity implements ViewCallbacks {

    /**
     * Created in onCreate with this activity as its view; onCheckUpgrade runs the notice request
     * through it.
     */
    public AllActivityPresenter allActivityPresenter;

    public P presenter;

    /**
     * Id-to-view cache filled by findCachedView; a lookup that finds nothing stores null, so that
     * id is searched again on the next call.
     */
    public HashMap viewCache;

    public ProgressDialog progressDialog;

    /**
     * True between onResume and onPause; only a resumed activity answers the app-notice event, so
     * activities behind it in the stack stay silent.
     */
    public boolean resumed;

    /**
     * Set in onCreate to the root_content container; inflateLayout and addView throw if used
     * before that.
     */
    public ViewGroup rootView;

    public final View inflateLayout(@LayoutRes int layoutId) {
        ViewGroup viewGroup = rootView;
        if (viewGroup != null) {
            // Passing the root as parent attaches the inflated layout to it, and View.inflate then
            // returns the root, not the new child.
            return View.inflate(this, layoutId, viewGroup);
        }
        Intrinsics.throwUninitializedPropertyAccessException("mRootView");
        throw null;
    }

    public final boolean isActivityAlive() {
        return !isFinishing() && !isDestroyed();
    }

    public final void setRightTitle(String right) {
        if (right != null) {
            // The title views must exist in the layout; a null lookup fails the not-null check and
            // throws.
            TextView rightView = (TextView) findCachedView(R.id.tv_title_right);
            Intrinsics.checkExpressionValueIsNotNull(rightView, "tv_title_right");
            rightView.setVisibility(View.VISIBLE);
            rightView.setText(right);
            return;
        }
        Intrinsics.checkNotNullParameter(null, "right");
        throw null;
    }

    public final void setTitleText(String title) {
        if (title != null) {
            TextView titleView = (TextView) findCachedView(R.id.tvTitle);
            Intrinsics.checkExpressionValueIsNotNull(titleView, "tvTitle");
            titleView.setText(title);
            return;
        }
        Intrinsics.checkNotNullParameter(null, "title");
        throw null;
    }

    /**
     * Example: the first call for tvTitle runs findViewById and stores the view under its id;
     * later calls return the stored view without searching the hierarchy.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void hideLoading() {
        // The dialog is dismissed only while the activity is alive, so a late response after
        // finish leaves it alone.
        if (isActivityAlive()) {
            ProgressDialog dialog = this.progressDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void showError(String msg) {
        if (isActivityAlive()) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onCheckUpgrade(String event) {
        if (event != null) {
            // Only the exact string "app_notice" is handled, and only by a resumed activity; any
            // other string is ignored.
            if (Intrinsics.areEqual("app_notice", event) && this.resumed) {
                BasePresenter basePresenter = this.allActivityPresenter;
                if (basePresenter != null) {

                    // Receives the notice entity and posts NoticeRunnable to the UI thread to
                    // display it.
                    class AppNoticeCallback extends Lambda<Unit> implements Function1<AppNoticeEntity, Unit> {
                        public AppNoticeCallback() {
                            super(1);
                        }

                        @Override
                        public Unit invoke(AppNoticeEntity appNoticeEntity) {
                            BaseTitleActivity.this.runOnUiThread(new NoticeRunnable(BaseTitleActivity.this, appNoticeEntity));
                            return Unit.INSTANCE;
                        }
                    }
                    AppNoticeCallback appNoticeCallback = new AppNoticeCallback();
                    // The request is bound to allActivityPresenter's lifecycle, and its result
                    // reaches the callback above through NoticeCallbackWrapper.
                    basePresenter.bindToLifecycle(ApiServiceHolder.getCrmService().getAppNotice()).subscribe(new LoadingSubscriber<>(basePresenter.viewRef, false, null, null, new NoticeCallbackWrapper(appNoticeCallback), 12));
                    return;
                }
                return;
            }
            return;
        }
        Intrinsics.checkNotNullParameter(null, "event");
        throw null;
    }

    @Override
    public boolean usesEventBus() {
        // Always true, so every title activity subscribes; onCheckUpgrade supplies the @Subscribe
        // method EventBus requires.
        return true;
    }

    public abstract P createPresenter();

    public final P getPresenter() {
        P current = this.presenter;
        if (current != null) {
            return current;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        throw null;
    }

    @Override
    public void detachPresenter(LifecycleObserver lifecycleObserver) {
        getLifecycle().removeObserver(lifecycleObserver);
    }

    @Override
    public void initBackButton() {
        // ivBack may be absent from the layout.
        View backView = findCachedView(R.id.ivBack);
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    BaseTitleActivity.this.finish();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The base layout is set before any lookup, so root_content and the title views exist when
        // the onPostCreate hooks run.
        setContentView(R.layout.activity_base_title);
        View baseContainerView = findViewById(R.id.base_container);
        Intrinsics.checkExpressionValueIsNotNull(baseContainerView, "findViewById(R.id.base_container)");
        ViewGroup baseContainer = (ViewGroup) baseContainerView;
        View rootContent = findViewById(R.id.root_content);
        Intrinsics.checkExpressionValueIsNotNull(rootContent, "findViewById(R.id.root_content)");
        rootView = (ViewGroup) rootContent;
        // Called once, after the layout is set, and added as an observer with no null check here.
        P created = createPresenter();
        getLifecycle().addObserver(created);
        this.presenter = created;
        allActivityPresenter = new AllActivityPresenter(this);
        // Observing the lifecycle lets bindToLifecycle end the notice request on destroy.
        getLifecycle().addObserver(allActivityPresenter);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumed = true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation acts like the back key and reports the event handled.
        onBackPressed();
        return true;
    }

    public final void addView(View view) {
        if (view != null) {
            ViewGroup viewGroup = rootView;
            if (viewGroup != null) {
                viewGroup.addView(view);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mRootView");
            throw null;
        }
        Intrinsics.checkNotNullParameter(null, "view");
        throw null;
    }

    @Override
    public void showLoading(String msg) {
        if (msg != null) {
            if (isActivityAlive()) {
                // The dialog is created once and reused; each call replaces its message, and show
                // is skipped while it is already visible, so repeated calls only update the text.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(this);
                }
                ProgressDialog dialog = progressDialog;
                if (dialog != null) {
                    dialog.setMessage(msg);
                }
                ProgressDialog current = progressDialog;
                if (current == null || !current.isShowing()) {
                    ProgressDialog toShow = progressDialog;
                    if (toShow != null) {
                        toShow.show();
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
        Intrinsics.checkNotNullParameter(null, "msg");
        throw null;
    }

    public void showLoading() {
        // Shows the dialog with the default loading message.
        showLoading("加载中...");
    }
}
