/*
 * Shows one user exam's result. initData reads exam_id from the intent and sends it as
 * user_exam_id to the CRM service's getUserExamResult call, bound to the presenter's lifecycle.
 * The reply is handled by the success and error handlers built around this activity. bindResult
 * fills the title, rate, duration, score, total score and tips views from the response's data, and
 * hands its history list to the adapter that initBackButton creates. Every view lookup goes
 * through findCachedView, and every response field is read through its own null chain.
 */
package com.cyritro.edu.feature.exam.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyritro.edu.R;
import com.cyritro.edu.entity.ExamHistoryInfo;
import com.cyritro.edu.entity.ExamInfo;
import com.cyritro.edu.entity.ExamResultResponse;
import com.cyritro.edu.feature.base.activity.BaseTitleActivity;
import com.cyritro.edu.feature.exam.adapter.ExamResultAdapter;
import com.cyritro.edu.feature.exam.presenter.ExamResultPresenter;
import com.cyritro.edu.mvp.BasePresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.edu.core.feature.exam.activity.ExamResultErrorHandler;
import app.edu.core.feature.exam.activity.ExamResultSuccessHandler;
import app.edu.core.feature.exam.activity.ViewPaperClickListener;
import app.exam.callback.ExamResultCallback;
import app.exam.callback.ResultErrorCallback;
import app.network.api.ApiServiceHolder;
import app.net.rx.LoadingSubscriber;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ExamResultActivity extends BaseTitleActivity {
    /**
     * Created in initBackButton; while it is still null, bindResult leaves the list alone.
     */
    public ExamResultAdapter adapter;
    /**
     * Raw map from a boxed view id to the View found for it; findCachedView creates it lazily on
     * first use.
     */
    public HashMap cachedViews;

    /**
     * Throwing null raises a NullPointerException, so a null activity fails at once.
     */
    public static final void onLoadFailed(ExamResultActivity activity, String message) {
        if (activity == null) {
            throw null;
        }
    }

    /**
     * Either response or its data may be null. In that case the title becomes the text "null" via
     * String.valueOf, the rate shows 0%, the duration and score views are cleared, the total score
     * is empty, and both status choices take the non-2 branch.
     */
    public static final void bindResult(ExamResultActivity activity, ExamResultResponse response) {
        List list = null;
        if (activity == null) {
            throw null;
        }
        ExamInfo info;
        String name;
        if (response != null && (info = response.getData()) != null) {
            name = info.getName();
        } else {
            name = null;
        }
        activity.setTitleText(String.valueOf(name));
        TextView rateView = (TextView) activity.findCachedView(R.id.tv_exam_result_rate);
        Intrinsics.checkExpressionValueIsNotNull(rateView, "tv_exam_result_rate");
        StringBuilder builder = new StringBuilder();
        ExamInfo accuracyInfo;
        Object accuracy;
        // Accuracy is held as Object so a missing value can fall back to the boxed int 0; an
        // accuracy of 85 renders as "85%", and a missing one as "0%".
        if (response == null || (accuracyInfo = response.getData()) == null || (accuracy = accuracyInfo.getAccuracy()) == null) {
            accuracy = 0;
        }
        rateView.setText(builder.append(accuracy).append('%').toString());
        TextView durationView = (TextView) activity.findCachedView(R.id.tv_exam_result_duration);
        Intrinsics.checkExpressionValueIsNotNull(durationView, "tv_exam_result_duration");
        ExamInfo durationInfo;
        Integer duration;
        String durationText;
        // Duration is written as its bare int value with no unit added; a null duration passes
        // null to setText, which clears the view.
        if (response != null && (durationInfo = response.getData()) != null && (duration = durationInfo.getDuration()) != null) {
            durationText = String.valueOf(duration.intValue());
        } else {
            durationText = null;
        }
        durationView.setText(durationText);
        TextView scoreView = (TextView) activity.findCachedView(R.id.tv_exam_result_score);
        Intrinsics.checkExpressionValueIsNotNull(scoreView, "tv_exam_result_score");
        ExamInfo scoreInfo;
        Integer score;
        String scoreText;
        if (response != null && (scoreInfo = response.getData()) != null && (score = scoreInfo.getScore()) != null) {
            scoreText = String.valueOf(score.intValue());
        } else {
            scoreText = null;
        }
        scoreView.setText(scoreText);
        // The same score view gets its background from status. Exactly 2 picks the second
        // drawable; null or any other value picks the first.
        TextView scoreBackgroundView = (TextView) activity.findCachedView(R.id.tv_exam_result_score);
        ExamInfo statusInfo;
        Integer status;
        if (response != null && (statusInfo = response.getData()) != null) {
            status = statusInfo.getStatus();
        } else {
            status = null;
        }
        scoreBackgroundView.setBackgroundResource(status == null || status.intValue() != 2 ? R.drawable.bg_exam_score_fail : R.drawable.bg_exam_score_pass);
        TextView totalScoreView = (TextView) activity.findCachedView(R.id.tv_exam_result_total_score);
        Intrinsics.checkExpressionValueIsNotNull(totalScoreView, "tv_exam_result_total_score");
        ExamInfo fullScoreInfo;
        String fullScore;
        // Full score is already a String, so it is shown as is, and only a missing value falls
        // back to the empty string.
        if (response == null || (fullScoreInfo = response.getData()) == null || (fullScore = fullScoreInfo.getFullScore()) == null) {
            fullScore = "";
        }
        totalScoreView.setText(fullScore);
        TextView durationView2 = (TextView) activity.findCachedView(R.id.tv_exam_result_duration);
        Intrinsics.checkExpressionValueIsNotNull(durationView2, "tv_exam_result_duration");
        ExamInfo durationInfo2;
        Integer duration2;
        String durationText2;
        if (response != null && (durationInfo2 = response.getData()) != null && (duration2 = durationInfo2.getDuration()) != null) {
            durationText2 = String.valueOf(duration2.intValue());
        } else {
            durationText2 = null;
        }
        durationView2.setText(durationText2);
        TextView tipsView = (TextView) activity.findCachedView(R.id.tv_exam_result_tips);
        Intrinsics.checkExpressionValueIsNotNull(tipsView, "tv_exam_result_tips");
        ExamInfo tipsInfo;
        Integer tipsStatus;
        if (response != null && (tipsInfo = response.getData()) != null) {
            tipsStatus = tipsInfo.getStatus();
        } else {
            tipsStatus = null;
        }
        // The same status rule as the background applies: only status 2 selects the second
        // message, and null or any other status gets the first.
        tipsView.setText(tipsStatus == null || tipsStatus.intValue() != 2
                ? "\u5f88\u9057\u61be\uff01\u60a8\u6ca1\u6709\u901a\u8fc7\u8003\u8bd5\uff0c\u518d\u63a5\u518d\u5389\uff01"
                : "\u606d\u559c\u4f60\uff01\u901a\u8fc7\u672c\u6b21\u8003\u8bd5\uff01");
        // The history list is copied into a mutable list before setNewData. When the response or
        // its list is null, setNewData receives null.
        BaseQuickAdapter adapter = activity.adapter;
        if (adapter != null) {
            if (response != null) {
                List<ExamHistoryInfo> historyList = response.getList();
                if (historyList != null) {
                    list = kotlin.collections.CollectionsKt.toMutableList(historyList);
                }
            }
            adapter.setNewData(list);
        }
        // A new listener is built on each bind with the current response, so it always carries the
        // latest result, even a null one.
        activity.findCachedView(R.id.tv_exam_result_view_paper).setOnClickListener(new ViewPaperClickListener(activity, response));
    }

    /**
     * initData casts getPresenter() to ExamResultPresenter, so this must keep returning that type.
     */
    @Override
    public LifecycleObserver createPresenter() {
        return new ExamResultPresenter();
    }

    @Override
    public void initData() {
        // The intent must carry exam_id; if it is missing, the not-null check throws before any
        // request is built.
        String examId = getIntent().getStringExtra("exam_id");
        Intrinsics.checkExpressionValueIsNotNull(examId, "examId");
        BasePresenter presenter = (ExamResultPresenter) getPresenter();
        ExamResultSuccessHandler successHandler = new ExamResultSuccessHandler(this);
        ExamResultErrorHandler errorHandler = new ExamResultErrorHandler(this);
        if (presenter == null) {
            throw null;
        }
        HashMap<String, String> map = new LinkedHashMap<>();
        map.put("user_exam_id", examId);
        // The request observable is wrapped by the presenter's bindToLifecycle before anything
        // subscribes to it.
        io.reactivex.Observable observable = presenter.bindToLifecycle(ApiServiceHolder.getCrmService().getUserExamResult(map));
        WeakReference viewRef = presenter.viewRef;
        ExamResultCallback resultCallback = new ExamResultCallback(successHandler);
        ResultErrorCallback errorCallback = new ResultErrorCallback(errorHandler);
        // Subscribing starts the request; the error and success callbacks wrap the two handlers
        // created above and receive its outcome.
        observable.subscribe(new LoadingSubscriber<>(viewRef, true, null, errorCallback, resultCallback, 4));
    }

    /**
     * After the base setup, both refresh and load-more are turned off on the base refresh layout,
     * and the list is given a non-scrolling layout manager and a new ExamResultAdapter, which
     * bindResult later fills.
     */
    @Override
    public void initBackButton() {
        super.initBackButton();
        ((SmartRefreshLayout) findCachedView(R.id.base_refresh_layout)).setEnableLoadMore(false);
        ((SmartRefreshLayout) findCachedView(R.id.base_refresh_layout)).setEnableRefresh(false);
        // The list sits inside the page and must not scroll on its own.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        RecyclerView view = (RecyclerView) findCachedView(R.id.rv_base_list);
        Intrinsics.checkExpressionValueIsNotNull(view, "rv_base_list");
        view.setLayoutManager(layoutManager);
        adapter = new ExamResultAdapter(R.layout.item_exam_result);
        RecyclerView listView = (RecyclerView) findCachedView(R.id.rv_base_list);
        Intrinsics.checkExpressionValueIsNotNull(listView, "rv_base_list");
        listView.setAdapter(adapter);
    }

    /**
     * The layout is inflated after the base onCreate, and every findCachedView lookup depends on
     * it being in place.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateLayout(R.layout.activity_exam_result);
    }

    // Looks views up by id once and keeps them in a cache.
    @Override
    public View findCachedView(int id) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap<>();
        }
        View view = (View) this.cachedViews.get(id);
        // A missing id stores null, and get then returns null again, so that id is looked up
        // afresh on every call.
        if (view == null) {
            view = findViewById(id);
            this.cachedViews.put(id, view);
        }
        return view;
    }
}
