/*
 * Shows a paged list of exams of one type and loads it through the presenter's lifecycle-bound
 * request. A refresh resets page to 1 and a load-more keeps it, each recording refreshMode before
 * calling loadExamList. A successful response goes to appendPage, which advances page and passes
 * the list, total count and mode to setListData; a failure passes the error text and mode to
 * showError. When ConfigUtils.canRequest() is false, no request is sent and both refresh
 * indicators are stopped.
 */
package com.cyritro.edu.feature.exam.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleObserver;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyritro.edu.R;
import com.cyritro.edu.entity.ExamItemEntity;
import com.cyritro.edu.feature.base.activity.BaseRefreshFragment;
import com.cyritro.edu.feature.exam.adapter.ExamAdapter;
import com.cyritro.edu.feature.exam.presenter.ExamCenterPresenter;
import com.cyritro.edu.net.entity.PageListBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.exam.callback.ExamPageListCallback;
import app.exam.callback.RequestFailureCallback;
import app.net.rx.LoadingSubscriber;
import app.network.api.ApiServiceHolder;
import app.util.ConfigUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * 考试中心
 */
public final class ExamFragment extends BaseRefreshFragment {
    /**
     * This is the next page to request. It goes back to 1 on refresh and rises only after a
     * non-null response, so a failed load-more asks for the same page again.
     */
    public int page = 1;
    public ExamAdapter examAdapter;
    /**
     * Tells setListData and showError whether the response belongs to a refresh or a load-more. It
     * is set just before each request.
     */
    public RefreshState refreshMode = RefreshState.PullDownToRefresh;
    /**
     * Overwritten in setupView when arguments exist. If the key is absent it becomes null, and
     * loadExamList then sends an empty type.
     */
    public String examType = "1";

    @Override
    public int getEmptyIcon() {
        return R.mipmap.ic_empty_exam;
    }

    @Override
    public int getBackgroundColorRes() {
        return R.color.layout_background_exam;
    }

    /**
     * Uses the same check as loadExamList, so the gesture is off whenever a request would be
     * skipped.
     */
    @Override
    public boolean isRefreshEnabled() {
        return ConfigUtils.canRequest();
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return ConfigUtils.canRequest();
    }

    @Override
    public BaseQuickAdapter<ExamItemEntity, ?> createAdapter() {
        // The adapter gets examType as it stands now; later changes to the field are not passed on
        // to it.
        examAdapter = new ExamAdapter(examType,R.layout.item_exam_type);
        return examAdapter;
    }

    public void onRetry() {
    }

    @Override
    public LifecycleObserver createPresenter() {
        return new ExamCenterPresenter();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Example: after two successful pages, page is 3; a refresh sets it back to 1, so the
        // first page is fetched again.
        this.page = 1;
        this.refreshMode = RefreshState.PullDownToRefresh;
        loadExamList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // page is not changed here, because appendPage already advanced it when the previous page
        // arrived.
        this.refreshMode = RefreshState.PullUpToLoad;
        loadExamList();
    }

    public final void loadExamList() {
        // Both indicators are finished because the caller may be either a refresh or a load-more.
        if(!ConfigUtils.canRequest()){
            SmartRefreshLayout refreshLayout = this.getRefreshLayout();
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }

            refreshLayout = this.getRefreshLayout();
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }

        }else {

            ExamCenterPresenter presenter = (ExamCenterPresenter)this.getPresenter();
            // With no presenter, nothing is requested and the indicators are not finished.
            if (presenter != null) {
                String type = examType;
                String pageText = String.valueOf(page);
                Function1<PageListBean<ExamItemEntity>, Unit> onSuccess = new Function1<PageListBean<ExamItemEntity>,Unit>() {
                    @Override
                    public Unit invoke(PageListBean<ExamItemEntity> pageListBean) {
                        appendPage(pageListBean);
                        return Unit.INSTANCE;
                    }
                };
                Function1<String, Unit> onError = new Function1<String,Unit>() {
                    @Override
                    public Unit invoke(String error) {
                        // refreshMode is read when the error arrives, not when the request was
                        // sent.
                        showError(error,refreshMode);
                        return Unit.INSTANCE;
                    }
                };
                // The insertion order is page, then type.
                HashMap<String, String> params = new LinkedHashMap<>();
                params.put("page", pageText);
                params.put("type", type == null ? "" : type);
                Observable request = presenter.bindToLifecycle(ApiServiceHolder.getCrmService().getMyExams(params));
                WeakReference viewReference = presenter.viewRef;
                ExamPageListCallback successCallback = new ExamPageListCallback(onSuccess);
                RequestFailureCallback failureCallback = new RequestFailureCallback(onError);
                request.subscribe(new LoadingSubscriber<>(viewReference, true, null, failureCallback, successCallback, 4));
            }

        }
    }

    private void appendPage(PageListBean bean) {
        if (null != bean) {
            // Example: the response for page 1 makes page 2, so the next load-more asks for page
            // 2.
            this.page++;
            List list = bean.getList();
            // A null list is forwarded as null; otherwise a mutable copy is passed.
            setListData(list != null ? CollectionsKt.toMutableList(list) : null, this.refreshMode, bean.getTotalCount(), true);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setupView(View view, Bundle savedInstanceState) {
        super.setupView(view, savedInstanceState);
        // requireArguments throws when there are no arguments, so this check keeps a fragment
        // without arguments on the default type.
        if (getArguments() != null) {
            Bundle args = this.requireArguments();
            if (args != null) {
                this.examType = args.getString("key_exam_type");
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_exam_item, container, false);
    }

}
