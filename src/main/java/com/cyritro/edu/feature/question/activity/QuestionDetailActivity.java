/*
 * Shows one question with its details and answer list, loaded by the id passed in the launching
 * intent. initData starts the detail request, whose success path goes through
 * QuestionDetailLoadAction and whose failure path goes through QuestionDetailErrorAction.
 * bindDetail fills four text views and the answer adapter from a detail entity, so the adapter
 * created in initBackButton must exist by then for answers to appear.
 */
package com.cyritro.edu.feature.question.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyritro.edu.R;
import com.cyritro.edu.entity.QuestionDetailEntity;
import com.cyritro.edu.feature.base.activity.BaseTitleActivity;
import com.cyritro.edu.feature.home.adapter.QuestionAnswerAdapter;
import com.cyritro.edu.feature.question.presenter.QuestionDetailPresenter;

import question.callbacks.QuestionDetailErrorAction;
import question.callbacks.QuestionDetailLoadAction;
import question.handlers.DetailErrorHandler;
import question.handlers.QuestionDetailForwarder;
import app.network.api.ApiServiceHolder;
import app.net.rx.LoadingSubscriber;

import java.util.HashMap;

import io.reactivex.Observable;

public final class QuestionDetailActivity extends BaseTitleActivity {

    public QuestionAnswerAdapter answerAdapter;

    public HashMap viewCache;

    @Override
    public LifecycleObserver createPresenter() {
        return new QuestionDetailPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("问答详情");
        inflateLayout(R.layout.activity_question_detail);
    }

    @Override
    public void initData() {
        // A missing extra yields null, which is passed to the request as is.
        String questionId = getIntent().getStringExtra("key_question_id");
        // Loading is shown before subscribing. Both outcomes are delivered through action objects
        // built from this activity.
        showLoading();
        QuestionDetailPresenter presenter = (QuestionDetailPresenter) getPresenter();
        QuestionDetailLoadAction questionLoadingAction = new QuestionDetailLoadAction(this);
        QuestionDetailErrorAction requestFailure = new QuestionDetailErrorAction(this);
        Observable request = presenter.bindToLifecycle(ApiServiceHolder.getCrmService().getQuestionDetail(questionId));
        request.subscribe(new LoadingSubscriber<>(presenter.viewRef, true, null,
                new DetailErrorHandler(requestFailure), new QuestionDetailForwarder(questionLoadingAction), 4));
    }

    @Override
    public void initBackButton() {
        super.initBackButton();
        // The adapter is attached to the answers RecyclerView here. Until this runs, answerAdapter
        // is null and bindDetail skips the answer list.
        answerAdapter = new QuestionAnswerAdapter(R.layout.item_question_answer);
        RecyclerView answersView = (RecyclerView) findCachedViewById(R.id.rv_question_answers);
        answersView.setAdapter(answerAdapter);
    }

    /**
     * A null entity does not cause an early return: it clears all four text views and gives the
     * adapter null data.
     */
    public static final void bindDetail(QuestionDetailActivity activity, QuestionDetailEntity entity) {
        TextView descriptionView = (TextView) activity.findCachedViewById(R.id.tv_q_and_a_question_description);
        descriptionView.setText(entity != null ? entity.getQuestion() : null);
        TextView userIdView = (TextView) activity.findCachedViewById(R.id.tv_q_and_a_question_user_id);
        userIdView.setText(entity != null ? entity.getUser_name() : null);
        TextView timeView = (TextView) activity.findCachedViewById(R.id.tv_q_and_a_question_time);
        timeView.setText(entity != null ? entity.getCreated_at() : null);
        TextView schoolView = (TextView) activity.findCachedViewById(R.id.tv_q_and_a_question_user_school);
        schoolView.setText(entity != null ? entity.getSchool_name() : null);
        BaseQuickAdapter adapter = activity.answerAdapter;
        if (adapter != null) {
            adapter.setNewData(entity != null ? entity.getAnswer() : null);
        }
    }

    // Looks views up once by id and keeps them for later calls.
    public View findCachedViewById(int id) {
        // Created lazily. A failed lookup caches null, so that id is searched again on the next
        // call.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

}
