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

/**
 * Screen with a shared title bar layout. Subclasses add content into rootView and supply a
 * presenter through createPresenter. "app_notice" events arrive over EventBus.
 */
public abstract class BaseTitleActivity<P extends LifecycleObserver> extends BaseActivity implements ViewCallbacks {

    public AllActivityPresenter allActivityPresenter;

    public P presenter;

    public HashMap viewCache;

    public ProgressDialog progressDialog;

    /**
     * True only between onResume and onPause. It gates the notice request.
     */
    public boolean resumed;

    public ViewGroup rootView;

    /**
     * Inflates into rootView and attaches the result. It throws if called before onCreate has set
     * rootView.
     */
    public final View inflateLayout(@LayoutRes int i) {
        ViewGroup viewGroup = rootView;
        if (viewGroup != null) {
            return View.inflate(this, i, viewGroup);
        }
        Intrinsics.throwUninitializedPropertyAccessException("mRootView");
        throw null;
    }

    public final boolean isActivityAlive() {
        // isDestroyed needs API 17 or higher.
        return !isFinishing() && !isDestroyed();
    }

    public final void setRightTitle(String str) {
        if (str != null) {
            TextView textView = (TextView) findCachedView(R.id.tv_title_right);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tv_title_right");
            textView.setVisibility(View.VISIBLE);
            TextView textView2 = (TextView) findCachedView(R.id.tv_title_right);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "tv_title_right");
            textView2.setText(str);
            return;
        }
        Intrinsics.checkNotNullParameter(null, "right");
        throw null;
    }

    public final void setTitleText(String str) {
        if (str != null) {
            TextView textView = (TextView) findCachedView(R.id.tvTitle);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tvTitle");
            textView.setText(str);
            return;
        }
        Intrinsics.checkNotNullParameter(null, "title");
        throw null;
    }

    /**
     * Lookups are cached by id. A view that is not found is stored as null and looked up again
     * next time. The cache is never cleared, so a view replaced after its first lookup stays
     * stale.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void hideLoading() {
        // Only dismisses the progress dialog, and only while the activity is alive.
        if (isActivityAlive()) {
            ProgressDialog progressDialog2 = this.progressDialog;
            if (progressDialog2 != null) {
                progressDialog2.dismiss();
            }
        }
    }

    @Override
    public void showError(String str) {
        if (isActivityAlive()) {
            // 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this, str, 0).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onCheckUpgrade(String str) {
        if (str != null) {
            // Only "app_notice" triggers a request, and only while resumed. Any other string is
            // ignored.
            if (Intrinsics.areEqual("app_notice", str) && this.resumed) {
                BasePresenter basePresenter = this.allActivityPresenter;
                // Nothing is requested before onCreate has created allActivityPresenter.
                if (basePresenter != null) {

                    class AppNoticeCallback extends Lambda<Unit> implements Function1<AppNoticeEntity, Unit> {
                        public AppNoticeCallback() {
                            super(1);
                        }

                        @Override
                        public Unit invoke(AppNoticeEntity appNoticeEntity) {
                            // The result is posted to the UI thread before any view is touched.
                            BaseTitleActivity.this.runOnUiThread(new NoticeRunnable(BaseTitleActivity.this, appNoticeEntity));
                            return Unit.INSTANCE;
                        }
                    }
                    AppNoticeCallback appNoticeCallback = new AppNoticeCallback();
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
        return true;
    }

    public abstract P createPresenter();

    public final P getPresenter() {
        P p = this.presenter;
        if (p != null) {
            return p;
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
        View textView = findCachedView(R.id.ivBack);
        if (textView != null) {
            textView.setOnClickListener(new View.OnClickListener() {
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
        // The base layout must contain base_container and root_content. The checks throw if either
        // is missing.
        setContentView(2131558442);
        View findViewById = findViewById(2131361887);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.base_container)");
        ViewGroup baseContainer = (ViewGroup) findViewById;
        View findViewById2 = findViewById(2131362260);
        Intrinsics.checkExpressionValueIsNotNull(findViewById2, "findViewById(R.id.root_content)");
        rootView = (ViewGroup) findViewById2;
        // The presenter is created after rootView is assigned, so inflateLayout and addView work
        // from here on.
        P presenter2 = createPresenter();
        getLifecycle().addObserver(presenter2);
        this.presenter = presenter2;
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
        onBackPressed();
        return true;
    }

    public final void addView(View view) {
        // Throws on a null view, or if called before onCreate has set rootView.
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
    public void showLoading(String str) {
        if (str != null) {
            if (isActivityAlive()) {
                // One dialog is reused. Later calls only replace the message and show it again if
                // hidden.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(this);
                }
                ProgressDialog progressDialog2 = progressDialog;
                if (progressDialog2 != null) {
                    progressDialog2.setMessage(str);
                }
                ProgressDialog progressDialog3 = progressDialog;
                if (progressDialog3 == null || !progressDialog3.isShowing()) {
                    ProgressDialog progressDialog4 = progressDialog;
                    if (progressDialog4 != null) {
                        progressDialog4.show();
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
        showLoading("加载中...");
    }
}
