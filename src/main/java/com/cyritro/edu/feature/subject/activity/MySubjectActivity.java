/*
 * Lists the courses returned by getMyCourses in a two-column grid that refreshes by pulling down
 * and never loads more pages. The base refresh activity builds the list from the overridden
 * getters and calls onRefresh. onRefresh sends the request through the presenter, bound to its
 * lifecycle, and a LoadingSubscriber forwards the page to PageCallback and any error message to
 * ErrorCallback. Both callbacks report RefreshState.PullDownToRefresh, the only refresh state this
 * activity produces.
 */
package com.cyritro.edu.feature.subject.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyritro.edu.R;
import com.cyritro.edu.entity.SubjectItemEntity;
import com.cyritro.edu.feature.base.activity.BaseRefreshActivity;
import com.cyritro.edu.feature.home.presenter.SubjectPresenter;
import com.cyritro.edu.feature.subject.adapter.MySubjectAdapter;

import com.cyritro.edu.net.entity.PageListBean;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import app.net.rx.LoadingSubscriber;
import app.network.api.ApiServiceHolder;
import app.question.callback.SubjectPageForwarder;
import app.question.callback.TextMessageForwarder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

public final class MySubjectActivity extends BaseRefreshActivity {
   public MySubjectAdapter adapter;
   public HashMap viewCache;

   public MySubjectActivity() {
   }

   @Override
   public int getSpanCount() {
      // Kept equal to the column count of the GridLayoutManager set in initBackButton.
      return 2;
   }

   @Override
   public int getItemSpacing() {
      return 20;
   }

   @Override
   public int getBackgroundColorRes() {
      return R.color.subject_list_bg;
   }

   @Override
   public String getEmptyText() {
      return "暂无课程";
   }

   @Override
   public BaseQuickAdapter<SubjectItemEntity, ?> createAdapter() {
      // The adapter is kept in the adapter field as well as being handed to the base class.
      MySubjectAdapter adapter = new MySubjectAdapter(R.layout.item_subject_grid);
      this.adapter = adapter;
      return adapter;
   }

   @Override
   public void onRefresh(RefreshLayout refreshLayout) {
      // The base refresh runs first, then the course request is sent.
      super.onRefresh(refreshLayout);
      SubjectPresenter presenter = (SubjectPresenter) getPresenter();
      // PageCallback and ErrorCallback are inner classes, so they reach this activity's
      // setListData and showError.
      presenter.bindToLifecycle(ApiServiceHolder.getCrmService().getMyCourses()).subscribe(new LoadingSubscriber(presenter.viewRef, false, null, new TextMessageForwarder(new ErrorCallback()), new SubjectPageForwarder(new PageCallback()), 4));
   }

   /**
    * Left empty because isLoadMoreEnabled returns false.
    */
   @Override
   public void onLoadMore(RefreshLayout refreshLayout) {
   }

   @Override
   public LifecycleObserver createPresenter() {
      return new SubjectPresenter();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.inflateLayout(R.layout.activity_my_subject);
      TextView titleView = (TextView)this.findCachedView(R.id.tvTitle);
      titleView.setText("我的课程");
   }

   @Override
   public void initBackButton() {
      super.initBackButton();
      // Replaces any layout manager the base class set with a two-column grid.
      this.getRecyclerView().setLayoutManager(new GridLayoutManager(this, 2));
   }

   @Override
   public View findCachedView(int id) {
      // The map is created lazily. A null lookup is stored, but it is retried on the next call
      // because get returns null.
      if (this.viewCache == null) {
         this.viewCache = new HashMap<>();
      }

      View view = (View)this.viewCache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   @Override
   public boolean isLoadMoreEnabled() {
      return false;
   }

   /** Shows my courses in the grid. */
   private final class PageCallback extends Lambda<Unit> implements Function1<PageListBean<SubjectItemEntity>, Unit> {
      PageCallback() {
         // Kotlin's Lambda takes the function's arity; 1 matches the single argument of invoke.
         super(1);
      }

      @Override
      public Unit invoke(PageListBean<SubjectItemEntity> page) {
         // A null page passes a null list and a total of 0, so the list shows empty with the empty
         // text.
         setListData(page != null ? page.getList() : null, RefreshState.PullDownToRefresh, page != null ? page.getTotalCount() : 0);
         return Unit.INSTANCE;
      }
   }

   /** Ends the refresh and shows the message. */
   private final class ErrorCallback extends Lambda<Unit> implements Function1<String, Unit> {
      ErrorCallback() {
         super(1);
      }

      @Override
      public Unit invoke(String message) {
         showError(message, RefreshState.PullDownToRefresh);
         return Unit.INSTANCE;
      }
   }
}
