/*
 * Shows one exam: it reads its ids from the Intent, loads the exam detail from the server and
 * binds the dates, attempts left, pass mark, score, notice and past attempts. The start and
 * view-paper buttons are chosen by examType. The detail response can replace userExamId and fills
 * examInfo, which checkAndStart later reads for the duration. Starting an exam is a second request
 * whose success opens CameraActivity.
 */
package com.cyritro.edu.feature.exam.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyritro.edu.R;
import com.cyritro.edu.entity.ExamDetailResponse;
import com.cyritro.edu.entity.ExamItemEntity;
import com.cyritro.edu.feature.base.activity.BaseTitleActivity;
import com.cyritro.edu.feature.exam.adapter.ExamHistoryAdapter;
import com.cyritro.edu.feature.exam.presenter.ExamDetailPresenter;
import com.cyritro.edu.feature.subject.activity.CameraActivity;

import app.exam.callback.AnyResultCallback;
import app.exam.callback.ApiErrorCallback;
import app.exam.callback.ExamDetailCallback;
import app.exam.callback.NetworkErrorCallback;
import app.net.rx.LoadingSubscriber;
import app.network.api.ApiServiceHolder;

import java.util.ArrayList;

import kotlin.Unit;

/**
 * 考试详情: exam info, notice and past attempts (a tap reviews one). "开始考试" asks the server
 * whether the exam may be taken now, then opens the face check with route "4", which starts the
 * exam.
 */
public final class ExamDetailActivity extends BaseTitleActivity {
    /**
     * "1" or "2" shows the start button, any other value shows the paper; "1" also hides the final
     * score.
     */
    public String examType;
    public String examId;
    /**
     * Comes from the Intent but is replaced by the server's value in bindDetail when that is
     * non-null.
     */
    public String userExamId;
    public String name;
    /**
     * Null until the detail request succeeds; checkAndStart then sends a null duration.
     */
    public ExamItemEntity examInfo;
    public ExamHistoryAdapter historyAdapter;

    /**
     * The extra keys written here are the ones onCreate reads back.
     */
    public static void start(Context context, String examType, String examId, String userExamId, String name) {
        Intent intent = new Intent(context, ExamDetailActivity.class);
        intent.putExtra("exam_type", examType);
        intent.putExtra("exam_id", examId);
        intent.putExtra("user_exam_id", userExamId);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    public LifecycleObserver createPresenter() {
        return new ExamDetailPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        examType = getIntent().getStringExtra("exam_type");
        examId = getIntent().getStringExtra("exam_id");
        userExamId = getIntent().getStringExtra("user_exam_id");
        name = getIntent().getStringExtra("name");
        // A missing name gives an empty title rather than null.
        setTitleText(name != null ? name : "");
        inflateLayout(R.layout.activity_exam_detail);
    }

    @Override
    public void initBackButton() {
        super.initBackButton();
        RecyclerView historyList = (RecyclerView) findCachedView(R.id.rv_exam_history);
        historyList.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new ExamHistoryAdapter(R.layout.item_exam_result);
        historyList.setAdapter(historyAdapter);
        // Only exams not taken yet or still being taken can be started; the others show the paper.
        boolean canStart = "1".equals(examType) || "2".equals(examType);
        findCachedView(R.id.tv_exam_detail_start).setVisibility(canStart ? View.VISIBLE : View.GONE);
        findCachedView(R.id.tv_view_test_paper).setVisibility(canStart ? View.GONE : View.VISIBLE);
        // The view-paper button opens ExamQuestionActivity with isExam false, so the paper is
        // shown read-only.
        findCachedView(R.id.tv_exam_detail_start).setOnClickListener(v -> checkAndStart());
        findCachedView(R.id.tv_view_test_paper).setOnClickListener(
                v -> ExamQuestionActivity.startExam(this, userExamId, name, 0, 0, false));
    }

    @Override
    public void initData() {
        // Both the success and the failure path call hideLoading, so the loading view never
        // outlives the request.
        showLoading();
        ExamDetailPresenter presenter = (ExamDetailPresenter) getPresenter();
        presenter.bindToLifecycle(ApiServiceHolder.getCrmService().getExamInfo(examId))
                .subscribe(new LoadingSubscriber<>(presenter.viewRef, true, null,
                        new ApiErrorCallback(this::onRequestFailed), new ExamDetailCallback(response -> {
                            hideLoading();
                            bindDetail((ExamDetailResponse) response);
                            return Unit.INSTANCE;
                        }), 4));
    }

    /**
     * Returns Unit so it can serve as the Kotlin function the error callbacks expect.
     */
    public final Unit onRequestFailed(Object msg) {
        hideLoading();
        showError(String.valueOf(msg));
        return Unit.INSTANCE;
    }

    public final void bindDetail(ExamDetailResponse response) {
        // A null response leaves the screen as it is.
        if (response == null) {
            return;
        }
        ExamItemEntity info = response.getExam_info();
        examInfo = info;
        if (info != null) {
            if (info.getUser_exam_id() != null) {
                userExamId = info.getUser_exam_id();
            }
            // Null counts are read as 0. Example: times 3 and user_exam_count 1 show "可考次数：2".
            int times = info.getTimes() != null ? info.getTimes() : 0;
            int count = info.getUser_exam_count() != null ? info.getUser_exam_count() : 0;
            setText(R.id.tv_exam_detail_exam_date, "考试时间：" + info.getBegin_at() + "~" + info.getEnd_at());
            setText(R.id.tv_exam_detail_answer_time, "考试时长：" + info.getDuration() + "分钟");
            setText(R.id.tv_exam_detail_limit_time, "可考次数：" + (times - count));
            setText(R.id.tv_exam_detail_passing_score, "及格分数：" + info.getPass_score() + "/" + info.getFull_score());
            // The score shows only when the server sent one and the exam is not of type "1".
            boolean hasScore = !TextUtils.isEmpty(info.getScore()) && !"1".equals(examType);
            setText(R.id.tv_score_tips, "最终得分：" + info.getScore());
            findCachedView(R.id.tv_score_tips).setVisibility(hasScore ? View.VISIBLE : View.GONE);
        }
        String tips = response.getString();
        setText(R.id.tv_exam_detail_exam_tips, tips);
        // The whole notice block is hidden when the tips text is null or empty.
        findCachedView(R.id.lin_exam_detail_exam_tips).setVisibility(TextUtils.isEmpty(tips) ? View.GONE : View.VISIBLE);
        boolean hasHistory = response.getList() != null && !response.getList().isEmpty();
        findCachedView(R.id.lin_answer_count_layout).setVisibility(hasHistory ? View.VISIBLE : View.GONE);
        // With no past attempts the adapter gets null and the section is hidden; otherwise it gets
        // a copy of the list.
        historyAdapter.setNewData(hasHistory ? new ArrayList<>(response.getList()) : null);
    }

    private void setText(int id, String text) {
        ((TextView) findCachedView(id)).setText(text);
    }

    /** Asks whether the exam may be taken now; on yes, the face check (route "4") starts it. */
    public final void checkAndStart() {
        showLoading();
        ExamDetailPresenter presenter = (ExamDetailPresenter) getPresenter();
        // Read at tap time, so the duration is whatever the last detail load returned.
        String duration = examInfo != null ? examInfo.getDuration() : null;
        presenter.bindToLifecycle(ApiServiceHolder.getCrmService().checkExamAvailable(userExamId))
                .subscribe(new LoadingSubscriber<>(presenter.viewRef, true, null,
                        new NetworkErrorCallback(this::onRequestFailed), new AnyResultCallback(result -> {
                            hideLoading();
                            // Runs only when the availability check succeeds; a failure shows the
                            // error and stays on this screen.
                            CameraActivity.launch(this, name, "4", "", "", userExamId, duration, "", "4", 0, false);
                            return Unit.INSTANCE;
                        }), 4));
    }
}
