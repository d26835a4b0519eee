/*
 * Lists the user's questions page by page and lets a logged-in user submit a new one through a
 * dialog. loadQuestions is the single path to the server. It asks for a page of 15, and its
 * callback updates the question count, advances pageIndex after a non-empty page, and passes the
 * items to setListData with a refresh mode. Pull-to-refresh, load-more, onResume, becoming visible
 * and a "question_submit_success" EventBus event all call it. When logged out it shows the
 * no-login layout and hides the list instead. View lookups are cached in viewCache.
 */
package com.cyritro.edu.feature.home.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.Gravity;
import android.widget.Toast;

import androidx.lifecycle.LifecycleObserver;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyritro.edu.R;
import com.cyritro.edu.entity.QuestionEntity;
import com.cyritro.edu.entity.SaveQuestionEntity;
import com.cyritro.edu.feature.base.activity.BaseRefreshFragment;
import com.cyritro.edu.feature.home.adapter.QuestionAdapter;
import com.cyritro.edu.feature.home.presenter.QuestionPresenter;
import com.cyritro.edu.mvp.BasePresenter;
import com.cyritro.edu.net.entity.PageListBean;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import io.reactivex.Observable;

import app.common.ext.ui.ToastUtil;
import app.dialog.QuestionDialog;
import app.util.ConfigUtils;
import app.question.callback.DialogMessageForwarder;
import app.question.callback.ObjectForwarder;
import app.question.callback.LogMessageForwarder;
import app.question.callback.QuestionPageForwarder;
import app.question.submit.SubmitResultHandler;
import app.question.submit.ShowToastHandler;
import app.network.api.ApiServiceHolder;
import app.net.rx.LoadingSubscriber;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class QuestionFragment extends BaseRefreshFragment {
    /**
     * The page that load-more will request next. It starts at 1, goes back to 1 on refresh or
     * after a submitted question, and becomes page + 1 when a page comes back non-empty. For
     * example, page 1 with 15 items sets it to 2.
     */
    public int pageIndex = 1;
    /**
     * Created in setupView. QuestionClickListener reads it and shows it only when it is not null.
     */
    public QuestionDialog inputDialog;
    public QuestionAdapter questionAdapter;
    /**
     * Records whether the latest gesture was a pull-down or a pull-up. It is passed to setListData
     * for pages after the first and to showError.
     */
    public RefreshState refreshMode = RefreshState.PullDownToRefresh;
    public HashMap viewCache;

    @Override
    public int getBackgroundColorRes() {
        return R.color.question_list_bg;
    }

    /**
     * onLoginChangeCompleted is this class's EventBus subscriber.
     */
    @Override
    public boolean usesEventBus() {
        return true;
    }

    @Override
    public LifecycleObserver createPresenter() {
        return new QuestionPresenter();
    }

    /**
     * Pull-to-refresh and load-more are offered only while the user is logged in.
     */
    @Override
    public boolean isRefreshEnabled() {
        return ConfigUtils.isLoggedIn();
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return ConfigUtils.isLoggedIn();
    }

    /**
     * Logged in: reloads page 1 and shows the list. Otherwise: shows the no-login layout. The null
     * checks cover a resume before those views exist.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (ConfigUtils.isLoggedIn()) {
            // pageIndex is not reset here, but the callback sets it to 2 whenever page 1 comes
            // back non-empty.
            this.loadQuestions(1);
            ViewGroup recyclerView = this.getRecyclerView();
            if (recyclerView != null) {
                recyclerView.setVisibility(View.VISIBLE);
            }

            LinearLayout noLoginLayout = (LinearLayout) this.getViewById(R.id.lin_question_no_login_layout);
            if (noLoginLayout != null) {
                noLoginLayout.setVisibility(View.GONE);
            }
        } else {
            ViewGroup recyclerView = this.getRecyclerView();
            if (recyclerView != null) {
                recyclerView.setVisibility(View.GONE);
            }

            LinearLayout noLoginLayout = (LinearLayout) this.getViewById(R.id.lin_question_no_login_layout);
            if (noLoginLayout != null) {
                noLoginLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties viewCache so lookups after the view is recreated do not return views of the
        // destroyed layout.
        this.releaseViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_question, container, false);
    }

    @Override
    public void setupView(View view, Bundle savedInstanceState) {
        super.setupView(view, savedInstanceState);
        Context context = this.requireContext();
        // Handles the text entered in the question dialog
        final class InputTextCallback extends Lambda<Unit> implements Function1<String, Unit> {
            @Override
            public Unit invoke(String text) {
                // Only a zero-length string shows the "enter your question" prompt. Any other
                // value closes the dialog, appears in a toast and is submitted.
                if (text != null && text.length() == 0) {
                    ToastUtil.show(Gravity.BOTTOM, 0, 300, "请输入提问内容", Toast.LENGTH_LONG);
                } else {
                    // The dialog is both dismissed and cancelled, and each call checks for null on
                    // its own.
                    Dialog dialog = QuestionFragment.this.inputDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    dialog = QuestionFragment.this.inputDialog;
                    if (dialog != null) {
                        dialog.cancel();
                    }

                    ToastUtil.show(Gravity.BOTTOM, 0, 300, text, Toast.LENGTH_LONG);
                    BasePresenter presenter = (QuestionPresenter) QuestionFragment.this.getPresenter();
                    SubmitResultHandler onSuccess = new SubmitResultHandler(QuestionFragment.this);
                    ShowToastHandler onFailure = ShowToastHandler.INSTANCE;
                    SaveQuestionEntity entity = new SaveQuestionEntity(text);
                    // The save request is bound to the presenter's lifecycle. A success result
                    // goes through ObjectForwarder to SubmitResultHandler, which holds this
                    // fragment; a failure goes through LogMessageForwarder to ShowToastHandler.
                    Observable request = presenter.bindToLifecycle(ApiServiceHolder.getCrmService().saveQuestion(entity));
                    WeakReference viewRef = presenter.viewRef;
                    ObjectForwarder successForwarder = new ObjectForwarder(onSuccess);
                    LogMessageForwarder failureForwarder = new LogMessageForwarder(onFailure);
                    request.subscribe(new LoadingSubscriber<>(viewRef, true, null, failureForwarder, successForwarder, 4));
                }
                return Unit.INSTANCE;
            }

            InputTextCallback() {
                super(1);
            }
        }

        InputTextCallback inputCallback = new InputTextCallback();
        // A new dialog is built each time setupView runs, with InputTextCallback receiving its
        // text.
        this.inputDialog = new QuestionDialog(context, inputCallback);
        ((TextView) this.getViewById(R.id.tv_question_to_ask)).setOnClickListener(new QuestionClickListener(0, this));
        // When logged out, the count label shows a go-to-login text until a later page response
        // overwrites it.
        if (!ConfigUtils.isLoggedIn()) {
            TextView countView = (TextView) this.getViewById(R.id.tv_my_question_count);
            countView.setText("去登录");
        }

        ((LinearLayout) this.getViewById(R.id.lin_question_my_question_layout))
                .setOnClickListener(new QuestionClickListener(1, this));
    }

    /**
     * Same caching lookup as in MineFragment. It returns null while the fragment has no root view;
     * otherwise it finds the view once and reuses it.
     */
    public View getViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            view = this.getView();
            if (view == null) {
                return null;
            } else {
                view = view.findViewById(viewId);
                this.viewCache.put(viewId, view);
            }
        }

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && this.getView() != null) {
            // Becoming visible requests page 1 once the view exists; before that, onResume does.
            this.loadQuestions(1);
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Resetting to page 1 makes a later load-more continue from page 2 once the first page
        // comes back with items.
        this.pageIndex = 1;
        this.refreshMode = RefreshState.PullDownToRefresh;
        this.loadQuestions(1);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Requests pageIndex as it stands. If the previous page was empty it did not advance, so
        // the same page is asked for again.
        this.refreshMode = RefreshState.PullUpToLoad;
        this.loadQuestions(this.pageIndex);
    }

    /**
     * Logged in: sends a request for the given page and shows the list right away, without waiting
     * for the response. Logged out: shows the no-login layout and stops both refresh indicators.
     */
    public final void loadQuestions(int page) {
        if (ConfigUtils.isLoggedIn()) {
            BasePresenter presenter = (QuestionPresenter) this.getPresenter();
            // Shows the question count and hands the page to the list
            final class QuestionPageCallback extends Lambda<Unit>
                    implements Function1<PageListBean<QuestionEntity>, Unit> {
                @Override
                public Unit invoke(PageListBean<QuestionEntity> it) {
                    TextView countView = (TextView) QuestionFragment.this.getViewById(R.id.tv_my_question_count);
                    String myQuestion;
                    // Login state is checked again when the response arrives. A logout during the
                    // request therefore shows the login text instead of a count, and a missing
                    // count shows "0".
                    if (ConfigUtils.isLoggedIn()) {
                        if (it != null) {
                            myQuestion = it.getMy_question();
                            if (myQuestion == null) {
                                myQuestion = "0";
                            }
                        } else {
                            myQuestion = "0";
                        }
                    } else {
                        myQuestion = "去登录";
                    }

                    countView.setText(myQuestion);
                    QuestionFragment fragment = QuestionFragment.this;
                    // A null response leaves the list, the count and pageIndex untouched.
                    if (it != null) {
                        Collection list = it.getList();
                        if (list != null && !list.isEmpty()) {
                            // Example: page 3 with 15 items sets pageIndex to 4. An empty or null
                            // list for page 3 leaves it where it was.
                            fragment.pageIndex = page + 1;
                        }

                        List pageList = it.getList();
                        if (pageList != null) {
                            // The list is copied into a new mutable list, and a null list becomes
                            // an empty ArrayList.
                            pageList = CollectionsKt.toMutableList(pageList);
                        }

                        // Page 1 always passes PullDownToRefresh. So a reload of page 1 from
                        // onResume or the submit event, made after a load-more set refreshMode to
                        // PullUpToLoad, is still sent as a pull-down refresh.
                        fragment.setListData(pageList != null ? pageList : new ArrayList(), page == 1 ? RefreshState.PullDownToRefresh : fragment.refreshMode,
                                it.getTotalCount(), true);
                    }
                    return Unit.INSTANCE;
                }

                QuestionPageCallback() {
                    super(1);
                }
            }

            QuestionPageCallback onPage = new QuestionPageCallback();
            final class QuestionErrorCallback extends Lambda<Unit> implements Function1<String, Unit> {
                @Override
                public Unit invoke(String it) {
                    QuestionFragment.onRequestFailed(QuestionFragment.this, it);
                    return Unit.INSTANCE;
                }

                QuestionErrorCallback() {
                    super(1);
                }
            }

            QuestionErrorCallback onError = new QuestionErrorCallback();
            // Query parameters: the requested page and a fixed page size of 15.
            HashMap<String, Integer> params = new LinkedHashMap<>();
            params.put("page", page);
            params.put("size", 15);
            Observable request = presenter.bindToLifecycle(ApiServiceHolder.getCrmService().getQuestionList(params));
            WeakReference viewRef = presenter.viewRef;
            QuestionPageForwarder pageForwarder = new QuestionPageForwarder(onPage);
            DialogMessageForwarder errorForwarder = new DialogMessageForwarder(onError);
            request.subscribe(new LoadingSubscriber<>(viewRef, true, null, errorForwarder, pageForwarder, 4));
            // These visibility changes run without null checks, unlike onResume, so this branch
            // expects the fragment's view and list to exist.
            LinearLayout noLoginLayout = (LinearLayout) this.getViewById(R.id.lin_question_no_login_layout);
            noLoginLayout.setVisibility(View.GONE);
            this.getRecyclerView().setVisibility(View.VISIBLE);
        } else {
            LinearLayout noLoginLayout = (LinearLayout) this.getViewById(R.id.lin_question_no_login_layout);
            noLoginLayout.setVisibility(View.VISIBLE);
            this.getRecyclerView().setVisibility(View.GONE);
            // Both indicators are finished because no request was sent, so a refresh or load-more
            // gesture would otherwise keep spinning.
            this.getRefreshLayout().finishLoadMore();
            this.getRefreshLayout().finishRefresh();
        }

    }

    @Override
    public void releaseViews() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * Runs on the main thread, so the view work in loadQuestions is allowed. Only the
     * "question_submit_success" string triggers a reload from page 1; any other event string is
     * ignored.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onLoginChangeCompleted(String event) {
        if ("question_submit_success".equals(event)) {
            this.pageIndex = 1;
            this.loadQuestions(1);
        }
    }

    @Override
    public BaseQuickAdapter<QuestionEntity, ?> createAdapter() {
        // Keeps a reference to the adapter it returns in questionAdapter.
        QuestionAdapter adapter = new QuestionAdapter(R.layout.item_question);
        this.questionAdapter = adapter;
        return adapter;
    }

    @Override
    public int getEmptyIcon() {
        return R.mipmap.ic_empty_question;
    }

    /**
     * Failure handler for the page request. It first restores the list or no-login visibility to
     * match the current login state, then passes the message to showError with the latest
     * refreshMode.
     */
    public static final void onRequestFailed(QuestionFragment fragment, String text) {
        if (ConfigUtils.isLoggedIn()) {
            ViewGroup recyclerView = fragment.getRecyclerView();
            if (recyclerView != null) {
                recyclerView.setVisibility(View.VISIBLE);
            }

            LinearLayout noLoginLayout = (LinearLayout) fragment.getViewById(R.id.lin_question_no_login_layout);
            if (noLoginLayout != null) {
                noLoginLayout.setVisibility(View.GONE);
            }
        } else {
            ViewGroup recyclerView = fragment.getRecyclerView();
            if (recyclerView != null) {
                recyclerView.setVisibility(View.GONE);
            }

            LinearLayout noLoginLayout = (LinearLayout) fragment.getViewById(R.id.lin_question_no_login_layout);
            if (noLoginLayout != null) {
                noLoginLayout.setVisibility(View.VISIBLE);
            }
        }

        fragment.showError(text, fragment.refreshMode);
    }

    /**
     * Static entry point that only forwards to loadQuestions with the given page.
     */
    public static final void loadQuestionPage(QuestionFragment fragment, int page) {
        fragment.loadQuestions(page);
    }
}
