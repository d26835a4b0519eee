/*
 * Shows an exam paper in either answer mode or review mode, chosen by the is_exam extra. bindPaper
 * loads the questions and seeds answers from any user_answer already saved. onAnswerSelected keeps
 * both answers and the question items in step with each choice. submit sends answers as JSON and
 * moves to the result page. The list adapter receives the same isExam flag, so rows can tell
 * whether they accept input.
 */
package com.cyritro.edu.feature.exam.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyritro.edu.R;
import com.cyritro.edu.entity.AnswerEntity;
import com.cyritro.edu.entity.AnswerRequestEntity;
import com.cyritro.edu.entity.ExamPaperResponse;
import com.cyritro.edu.entity.ExamQuestionItemEntity;
import com.cyritro.edu.feature.base.activity.BaseTitleActivity;
import com.cyritro.edu.feature.exam.adapter.ExamQuestionAdapter;
import com.cyritro.edu.feature.exam.presenter.ExamPaperPresenter;
import com.google.gson.Gson;

import app.exam.callback.AnswerSelectCallback;
import app.exam.callback.ExamPaperCallback;
import app.exam.callback.LoadFailureCallback;
import app.exam.callback.ObjectCallback;
import app.exam.callback.ServerErrorCallback;
import app.net.rx.LoadingSubscriber;
import app.network.api.ApiServiceHolder;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * The exam paper. With isExam the questions can be answered (the answers are kept per question)
 * and "交卷" saves them and opens the result; without it the paper is shown for review, with the
 * right answers and their analysis.
 */
public final class ExamQuestionActivity extends BaseTitleActivity implements AnswerSelectCallback {
    public String userExamId;
    /**
     * Defaults to false when the extra is missing, which gives review mode.
     */
    public boolean isExam;
    public ExamQuestionAdapter adapter;
    /** One entry per answered question; AnswerEntity equality is by question id. */
    public final List<AnswerEntity> answers = new ArrayList<>();

    public static void startExam(Context context, String userExamId, String title, int examTime, int examScore, boolean isExam) {
        Intent intent = new Intent(context, ExamQuestionActivity.class);
        intent.putExtra("user_exam_id", userExamId);
        intent.putExtra("title", title);
        intent.putExtra("exam_time", examTime);
        intent.putExtra("exam_score", examScore);
        intent.putExtra("is_exam", isExam);
        context.startActivity(intent);
    }

    @Override
    public LifecycleObserver createPresenter() {
        return new ExamPaperPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userExamId = getIntent().getStringExtra("user_exam_id");
        isExam = getIntent().getBooleanExtra("is_exam", false);
        String title = getIntent().getStringExtra("title");
        setTitleText(title != null ? title : "考试");
        inflateLayout(R.layout.activity_exam_question);
    }

    @Override
    public void initBackButton() {
        super.initBackButton();
        RecyclerView list = (RecyclerView) findCachedView(R.id.rv_base_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter calls onAnswerSelected through setAnswerCallback.
        adapter = new ExamQuestionAdapter(R.layout.item_exam_question, isExam);
        adapter.setAnswerCallback(this);
        list.setAdapter(adapter);
        View submit = findCachedView(R.id.btn_submit);
        // In review mode the submit button is hidden, so submit can only be reached while
        // answering.
        submit.setVisibility(isExam ? View.VISIBLE : View.GONE);
        submit.setOnClickListener(v -> submit());
    }

    @Override
    public void initData() {
        showLoading();
        ExamPaperPresenter presenter = (ExamPaperPresenter) getPresenter();
        presenter.bindToLifecycle(ApiServiceHolder.getCrmService().getExamPaper(userExamId))
                .subscribe(new LoadingSubscriber<>(presenter.viewRef, true, null,
                        new LoadFailureCallback(this::onRequestFailed), new ExamPaperCallback(paper -> {
                            hideLoading();
                            bindPaper((ExamPaperResponse) paper);
                            return Unit.INSTANCE;
                        }), 4));
    }

    /**
     * Returns Unit so it can be passed as the Kotlin function of the error callbacks.
     */
    public final Unit onRequestFailed(Object msg) {
        hideLoading();
        showError(String.valueOf(msg));
        return Unit.INSTANCE;
    }

    public final void bindPaper(ExamPaperResponse paper) {
        // A null paper or list gives an empty paper; the copy keeps the adapter's list apart from
        // the response.
        List<ExamQuestionItemEntity> questions = paper != null && paper.getList() != null ? new ArrayList<>(paper.getList()) : new ArrayList<>();
        // Cleared first so a second load does not add the same saved answers again.
        answers.clear();
        // Answers already saved for an attempt still open count as given.
        for (ExamQuestionItemEntity question : questions) {
            if (question.getUser_answer() != null && !question.getUser_answer().isEmpty()) {
                // A null id becomes "" and a null type becomes 0.
                answers.add(new AnswerEntity(question.getId() != null ? question.getId() : "", question.getUser_answer(),
                        question.getType() != null ? question.getType() : 0));
            }
        }
        // The remaining time in the title shows only when answering and when the server sent one.
        if (isExam && paper != null && paper.getTime() != null) {
            setRightTitle("剩余" + paper.getTime() + "分钟");
        }
        adapter.setNewData(questions);
    }

    @Override
    public void onAnswerSelected(int position, String questionId, String answer, int type) {
        // Removing before adding keeps at most one entry per question. Example: picking "A" and
        // then "B" for one question leaves only "B". A null or empty answer just removes the
        // earlier entry.
        AnswerEntity entity = new AnswerEntity(questionId != null ? questionId : "", answer, type);
        answers.remove(entity);
        if (answer != null && !answer.isEmpty()) {
            answers.add(entity);
        }
        // The row is bound again from user_answer when it scrolls back into view.
        ExamQuestionItemEntity question = adapter.getItem(position);
        if (question != null) {
            question.setUser_answer(answer);
        }
    }

    /** Saves every answer with finish "1", then shows the score of this attempt. */
    public final void submit() {
        showLoading();
        ExamPaperPresenter presenter = (ExamPaperPresenter) getPresenter();
        // The request carries the attempt id, the finish flag "1" and the current answers
        // serialized with Gson.
        AnswerRequestEntity request = new AnswerRequestEntity(userExamId != null ? userExamId : "", "1", new Gson().toJson(answers));
        presenter.bindToLifecycle(ApiServiceHolder.getCrmService().saveExam(request))
                .subscribe(new LoadingSubscriber<>(presenter.viewRef, true, null,
                        new ServerErrorCallback(this::onRequestFailed), new ObjectCallback(result -> {
                            hideLoading();
                            Intent intent = new Intent(this, ExamResultActivity.class);
                            // ExamResultActivity receives the attempt id under the key "exam_id".
                            intent.putExtra("exam_id", userExamId);
                            startActivity(intent);
                            // finish removes the paper, so Back from the result page does not
                            // return to a submitted exam.
                            finish();
                            return Unit.INSTANCE;
                        }), 4));
    }
}
