/*
 * Lists the user's own questions in a pull-to-refresh list and lets the user post a new one from a
 * dialog. Pull-down and pull-up both go through requestQuestions, and refreshMode records which
 * gesture started the request so the success and error paths can pass it to setListData and
 * showError. Each successful page advances pageIndex, and a refresh resets it to 1. The ask dialog
 * is built in initBackButton and opened from the ask text view; on accepted input it sends the
 * text to the save-question endpoint.
 */
package com.cyritro.edu.feature.question.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LifecycleObserver;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyritro.edu.R;
import com.cyritro.edu.entity.QuestionEntity;
import com.cyritro.edu.entity.SaveQuestionEntity;
import com.cyritro.edu.feature.base.activity.BaseRefreshActivity;
import com.cyritro.edu.feature.home.adapter.QuestionAdapter;
import com.cyritro.edu.feature.question.presenter.QueAndAnsPresenter;
import com.cyritro.edu.net.entity.PageListBean;

import app.common.ext.ui.ToastUtil;
import app.dialog.QuestionDialog;
import question.callbacks.QuestionErrorToast;
import question.callbacks.QuestionSubmitSuccessAction;
import question.handlers.ErrorMessageHandler;
import question.handlers.ObjectForwarder;
import question.handlers.PageListForwarder;
import question.handlers.SubmitErrorHandler;
import app.network.api.ApiServiceHolder;
import app.net.rx.LoadingSubscriber;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class MyQuestionActivity extends BaseRefreshActivity {

    public QuestionDialog questionDialog;

    public QuestionAdapter questionAdapter;

    public HashMap viewCache;

    /**
     * This field is read only when a response arrives, so it must be set before requestQuestions
     * is called; every entry point here does so.
     */
    public RefreshState refreshMode = RefreshState.PullDownToRefresh;

    /**
     * Starts at 1, is reset to 1 on refresh and goes up by one after each non-null page. For
     * example, a refresh followed by one load-more leaves it at 3.
     */
    public int pageIndex = 1;

    @Override
    public LifecycleObserver createPresenter() {
        return new QueAndAnsPresenter();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        pageIndex = 1;
        refreshMode = RefreshState.PullDownToRefresh;
        requestQuestions();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        refreshMode = RefreshState.PullUpToLoad;
        requestQuestions();
    }

    /**
     * Both callbacks call hideLoading after handing off, so the loading state ends on success and
     * failure alike. The request is bound to the presenter's lifecycle.
     */
    public final void requestQuestions() {
        QueAndAnsPresenter presenter = (QueAndAnsPresenter) getPresenter();
        Function1<PageListBean<QuestionEntity>, Unit> onSuccess = bean -> {
            questionsLoadedAction(this, bean);
            hideLoading();
            return Unit.INSTANCE;
        };
        Function1<String, Unit> onFailure = message -> {
            showError(message, refreshMode);
            hideLoading();
            return Unit.INSTANCE;
        };
        Observable request = presenter.bindToLifecycle(ApiServiceHolder.getCrmService().getMyQuestions());
        request.subscribe(new LoadingSubscriber<>(presenter.viewRef, true, null,
                new ErrorMessageHandler(onFailure), new PageListForwarder(onSuccess), 4));
    }

    /**
     * Static entry point that forces pull-down mode before requesting. Unlike onRefresh, it leaves
     * pageIndex unchanged.
     */
    public static final void loadQuestions(MyQuestionActivity activity) {
        activity.refreshMode = RefreshState.PullDownToRefresh;
        activity.requestQuestions();
    }

    @Override
    public BaseQuickAdapter<QuestionEntity, ?> createAdapter() {
        questionAdapter = new QuestionAdapter(R.layout.item_question);
        return questionAdapter;
    }

    // 待提问数据加载完成
    public static final void questionsLoadedAction(MyQuestionActivity activity, PageListBean pageList) {
        // A null page is ignored, leaving the list and pageIndex as they were. Otherwise the items
        // are copied into a new mutable list, or null when the page has none, and handed over with
        // the total count and the current mode.
        if (pageList != null) {
            activity.pageIndex++;
            List list = pageList.getList();
            activity.setListData(list != null ? CollectionsKt.toMutableList((Collection) list) : null, activity.refreshMode,
                    pageList.getTotalCount(), true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateLayout(R.layout.activity_my_question);
        setTitleText("我的提问");
    }

    @Override
    public void initData() {
        super.initData();
        getIntent().getStringExtra("key_question_id");
    }

    @Override
    public void initBackButton() {
        super.initBackButton();
        // The dialog is built once here, and its callback receives the entered text.
        questionDialog = new QuestionDialog(this, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String inputText) {
                // Only a non-null empty string is rejected, and the dialog stays open. Any other
                // input, null included, closes the dialog, echoes the text as a toast and sends it
                // as a new question.
                if (inputText != null && inputText.length() == 0) {
                    ToastUtil.show(Gravity.BOTTOM, 0, 300, "请输入提问内容", Toast.LENGTH_LONG);
                } else {
                    if (questionDialog != null) {
                        questionDialog.dismiss();
                    }
                    if (questionDialog != null) {
                        questionDialog.cancel();
                    }
                    ToastUtil.show(Gravity.BOTTOM, 0, 300, inputText, Toast.LENGTH_LONG);
                    QueAndAnsPresenter presenter = (QueAndAnsPresenter) MyQuestionActivity.this.getPresenter();
                    QuestionSubmitSuccessAction successAction = new QuestionSubmitSuccessAction(MyQuestionActivity.this);
                    QuestionErrorToast requestFailure = QuestionErrorToast.INSTANCE;
                    SaveQuestionEntity entity = new SaveQuestionEntity(inputText);
                    // Success goes to QuestionSubmitSuccessAction, built with this activity, and
                    // failure goes to the shared QuestionErrorToast; each is wrapped in a handler
                    // for LoadingSubscriber.
                    Observable request = presenter.bindToLifecycle(ApiServiceHolder.getCrmService().saveQuestion(entity));
                    request.subscribe(new LoadingSubscriber<>(presenter.viewRef, true, null,
                            new SubmitErrorHandler(requestFailure), new ObjectForwarder(successAction), 4));
                }
                return Unit.INSTANCE;
            }
        });

        ((TextView) findCachedViewById(R.id.tv_my_question_to_ask)).setOnClickListener(view -> {
            if (questionDialog != null) {
                questionDialog.show();
            }
        });
    }

    // Looks views up once by id and keeps them for later calls.
    public View findCachedViewById(int id) {
        // The cache is created on first use. A lookup that finds no view stores null, so the next
        // call for that id searches the layout again.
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
