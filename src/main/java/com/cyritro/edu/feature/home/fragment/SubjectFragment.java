/*
 * Shows the signed-in user's courses in a refreshable list with a course banner on top, and shows
 * a login prompt in place of the list when nobody is signed in. Resume, becoming visible,
 * pull-to-refresh and load-more all go through requestSubjects, which fetches the courses through
 * the presenter. A loaded page comes back through PageCallback to onPageLoaded, and an error comes
 * back through ErrorCallback to onRequestFailed. The counter pageNumber, the mode refreshMode and
 * the last list subjectItems are shared by these paths. Each entry point sets refreshMode before
 * it requests, so the handlers can report the result with the right mode.
 */
package com.cyritro.edu.feature.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleObserver;

import app.network.api.ApiServiceHolder;
import app.net.rx.LoadingSubscriber;
import app.question.callback.SubjectPageForwarder;
import app.question.callback.TextMessageForwarder;
import app.util.ConfigUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyritro.edu.R;
import com.cyritro.edu.entity.BaseInfoEntity;
import com.cyritro.edu.entity.SubjectItemEntity;
import com.cyritro.edu.feature.base.activity.BaseRefreshFragment;
import com.cyritro.edu.feature.home.adapter.SubjectAdapter;
import com.cyritro.edu.feature.home.presenter.SubjectPresenter;
import com.cyritro.edu.feature.home.widget.HomeSubjectBannerView;
import com.cyritro.edu.feature.login.activity.LoginActivity;
import com.cyritro.edu.mvp.BasePresenter;
import com.cyritro.edu.net.entity.PageListBean;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.collections.CollectionsKt;

public final class SubjectFragment extends BaseRefreshFragment {

    /**
     * Starts at 1, is set back to 1 by onRefresh and goes up by one for each non-null page in
     * onPageLoaded. For example, a refresh followed by one load-more, both successful, leaves it
     * at 3.
     */
    public int pageNumber = 1;

    public SubjectAdapter adapter;

    /**
     * Holds a mutable copy of the most recent page only, not all pages loaded so far.
     * setUserVisibleHint treats null or empty as "nothing loaded yet".
     */
    public List<com.cyritro.edu.entity.SubjectItemEntity> subjectItems;

    /**
     * Maps a view resource id to the view found for it. It is created lazily by findCachedView and
     * emptied in onDestroyView.
     */
    public HashMap viewCache;

    /**
     * Tells setListData and showError whether the current result comes from a pull-down refresh or
     * a pull-up load-more. It must be set before requestSubjects is called.
     */
    public RefreshState refreshMode = RefreshState.PullDownToRefresh;

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // The counter and mode are reset before the request so that onPageLoaded counts from the
        // first page again.
        pageNumber = 1;
        refreshMode = RefreshState.PullDownToRefresh;
        requestSubjects();
    }

    /**
     * Fetches the course list only when logged in. Otherwise it stops both the refresh and the
     * load-more indicators so they don't keep spinning with no request behind them.
     */
    public final void requestSubjects() {
        if (ConfigUtils.isLoggedIn()) {
            final BasePresenter presenter = (SubjectPresenter) getPresenter();
            // The course call is bound to the presenter's lifecycle. Errors are forwarded as text
            // to ErrorCallback, and the page result is forwarded to PageCallback.
            presenter.bindToLifecycle(ApiServiceHolder.getCrmService().getMyCourses()).subscribe(new LoadingSubscriber(presenter.viewRef, true, null, new TextMessageForwarder(new ErrorCallback()), new SubjectPageForwarder(new PageCallback()), 4));
        } else {
            getRefreshLayout().finishRefresh();
            getRefreshLayout().finishLoadMore();

        }

    }

    /**
     * Static and given the fragment explicitly; PageCallback calls it. A null page is ignored: the
     * counter, the list and the UI are all left unchanged.
     */
    public static final void onPageLoaded(final SubjectFragment fragment, final PageListBean<SubjectItemEntity> pageData) {
        if (pageData != null) {
            fragment.pageNumber += 1;

            final List<com.cyritro.edu.entity.SubjectItemEntity> list = pageData.getList();
            // toMutableList copies the list, so later changes to subjectItems don't touch the page
            // object.
            fragment.subjectItems = (list != null) ? CollectionsKt.toMutableList(list) : null;

            fragment.setListData(fragment.subjectItems, fragment.refreshMode, pageData.getTotalCount());
        }
    }

    /**
     * Before reporting the error, it sets which of the list and the login prompt is visible by the
     * current login state. The message is then shown with the current refreshMode.
     */
    public static final void onRequestFailed(final SubjectFragment fragment, final String message) {
        if (ConfigUtils.isLoggedIn()) {
            ViewGroup recyclerView = fragment.getRecyclerView();
            if (recyclerView != null) {
                recyclerView.setVisibility(View.VISIBLE);
            }
            LinearLayout noLoginLayout = (LinearLayout) fragment.findCachedView(R.id.lin_no_login_layout);
            if (noLoginLayout != null) {
                noLoginLayout.setVisibility(View.GONE);
            }


        } else {
            ViewGroup recyclerView = fragment.getRecyclerView();
            if (recyclerView != null) {
                recyclerView.setVisibility(View.GONE);
            }
            LinearLayout noLoginLayout = (LinearLayout) fragment.findCachedView(R.id.lin_no_login_layout);
            if (noLoginLayout != null) {
                noLoginLayout.setVisibility(View.VISIBLE);
            }


        }
        fragment.showError(message, fragment.refreshMode);
    }

    @Override
    public int getBackgroundColorRes() {
        return R.color.main_bg;
    }

    @Override
    public BaseQuickAdapter<SubjectItemEntity, ?> createAdapter() {
        SubjectAdapter subjectAdapter = new SubjectAdapter(R.layout.item_subject);
        adapter = subjectAdapter;
        return subjectAdapter;
    }

    @Override
    public int getEmptyIcon() {
        return R.mipmap.icon_empty;
    }

    /**
     * Load-more is offered only to a logged-in user, since requestSubjects does nothing useful
     * otherwise.
     */
    @Override
    public boolean isLoadMoreEnabled() {
        return ConfigUtils.isLoggedIn();
    }

    @Override
    public boolean isRefreshEnabled() {
        return ConfigUtils.isLoggedIn();

    }

    @Override
    public LifecycleObserver createPresenter() {
        return new SubjectPresenter();
    }

    @Override
    public void onLoadMore(final RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        refreshMode = RefreshState.PullUpToLoad;
        requestSubjects();
    }


    @Override
    public android.view.View onCreateView(final android.view.LayoutInflater inflater, final android.view.ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_subject, container, false);
    }

    @Override
    public void setupView(final android.view.View view, final Bundle savedInstanceState) {
        super.setupView(view, savedInstanceState);
        ((Button) findCachedView(R.id.btn_login)).setOnClickListener(new LoginClickListener());


    }

    @Override
    public void onResume() {
        super.onResume();
        if (ConfigUtils.isLoggedIn()) {
            refreshMode = RefreshState.PullDownToRefresh;
            requestSubjects();
            ViewGroup recyclerView = getRecyclerView();
            if (recyclerView != null) {
                recyclerView.setVisibility(View.VISIBLE);
            }
            LinearLayout noLoginLayout = (LinearLayout) findCachedView(R.id.lin_no_login_layout);
            if (noLoginLayout != null) {
                noLoginLayout.setVisibility(View.GONE);
            }


        } else {
            ViewGroup recyclerView = getRecyclerView();
            if (recyclerView != null) {
                recyclerView.setVisibility(View.GONE);
            }
            LinearLayout noLoginLayout = (LinearLayout) findCachedView(R.id.lin_no_login_layout);
            if (noLoginLayout != null) {
                noLoginLayout.setVisibility(View.VISIBLE);
            }


        }
        loadBanner();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (ConfigUtils.isLoggedIn()) {
                if ((subjectItems == null) || subjectItems.isEmpty()) {
                    requestSubjects();
                }
                ViewGroup recyclerView = getRecyclerView();
                if (recyclerView != null) {
                    recyclerView.setVisibility(View.VISIBLE);
                }
                LinearLayout noLoginLayout = (LinearLayout) findCachedView(R.id.lin_no_login_layout);
                if (noLoginLayout != null) {
                    noLoginLayout.setVisibility(View.GONE);
                }


            } else {
                ViewGroup recyclerView = getRecyclerView();
                if (recyclerView != null) {
                    recyclerView.setVisibility(View.GONE);
                }
                LinearLayout noLoginLayout = (LinearLayout) findCachedView(R.id.lin_no_login_layout);
                if (noLoginLayout != null) {
                    noLoginLayout.setVisibility(View.VISIBLE);
                }

            }
            loadBanner();
        }
    }

    /**
     * Reads the stored base info under key_base_info and gives its course data to the banner. It
     * does nothing if nothing is stored or the banner view can't be found.
     */
    public final void loadBanner() {
        BaseInfoEntity baseInfo = (BaseInfoEntity) Hawk.get("key_base_info");
        if (baseInfo != null) {
            HomeSubjectBannerView bannerView = (HomeSubjectBannerView) findCachedView(R.id.banner_subject);
            if (bannerView != null) {
                bannerView.setData(baseInfo.getCourse());
            }
        }


    }

    // Looks a view up once and keeps it by id until the cache is cleared.
    public View findCachedView(int id) {
        // The map is created on first use, so the cache works even before any view has been looked
        // up.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            // Before the view exists, or after it is gone, this returns null without caching
            // anything. A later call then retries the lookup.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            // A null result from findViewById is stored too, but since a null entry reads the same
            // as a missing one, the lookup is simply repeated next time.
            viewCache.put(id, view);
        }
        return view;
    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptied here so that cached views from the destroyed view hierarchy aren't returned
        // after the view is created again.
        clearViewCache();
    }

    final class LoginClickListener implements View.OnClickListener {

        LoginClickListener() {
        }

        @Override
        public final void onClick(android.view.View it) {
            // requireContext throws IllegalStateException if the fragment is no longer attached
            // when the button is clicked.
            Context context = requireContext();
            LoginActivity.launch(context);
        }
    }

    /**
     * Adapts the presenter's one-argument callback to onPageLoaded for this fragment.
     */
    private final class PageCallback extends Lambda<Unit> implements Function1<PageListBean<com.cyritro.edu.entity.SubjectItemEntity>, Unit> {

        PageCallback() {
            super(1);
        }

        @Override
        public Unit invoke(final PageListBean<SubjectItemEntity> it) {
            onPageLoaded(SubjectFragment.this, it);
            return Unit.INSTANCE;
        }
    }

    /**
     * Adapts the one-argument error callback to onRequestFailed for this fragment.
     */
    private final class ErrorCallback extends Lambda<Unit> implements Function1<String, Unit> {

        ErrorCallback() {
            super(1);
        }

        @Override
        public Unit invoke(final String it) {
            onRequestFailed(SubjectFragment.this, it);
            return Unit.INSTANCE;
        }
    }
}
