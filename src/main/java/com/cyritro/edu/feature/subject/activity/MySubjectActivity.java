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

import j.l.a.a.h.i_2;
import j.l.a.a.i.b;

import java.util.HashMap;

/**
 * Lists the user's courses with pull-down refresh only; paging is turned off.
 */
public final class MySubjectActivity extends BaseRefreshActivity {
   public MySubjectAdapter adapter4;
   public HashMap viewCache17;

   public MySubjectActivity() {
      b refreshState = b.PullDownToRefresh;
   }

   @Override
   public int getSpanCount() {
      return 20;
   }

   @Override
   public int getItemSpacing() {
      return 20;
   }

   @Override
   public int getBackgroundColorRes() {
      // color resource id
      return 2131099707;
   }

   @Override
   public String getEmptyText() {
      return "暂无课程";
   }

   @Override
   public BaseQuickAdapter<SubjectItemEntity, ?> createAdapter() {
      // The adapter is kept in adapter4 as well as being handed to the base class.
      MySubjectAdapter adapter = new MySubjectAdapter(2131558532);
      this.adapter4 = adapter;
      return adapter;
   }

   @Override
   public void d(i_2 refreshLayout) {
      super.d(refreshLayout);
   }

   @Override
   public void k(i_2 refreshLayout) {
   }

   @Override
   public LifecycleObserver createPresenter() {
      return new SubjectPresenter();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.inflateLayout(2131558460);
      TextView titleView = (TextView)this.findCachedView(R.id.tvTitle);
      titleView.setText("我的课程");
   }

   @Override
   public void initBackButton() {
      super.initBackButton();
      // Set after the base call, so this two-column grid is the layout manager in effect.
      this.getRecyclerView().setLayoutManager(new GridLayoutManager(this, 2));
   }

   @Override
   public View findCachedView(int id) {
      // Same lazy view cache as the other activities: null lookups are repeated on each call.
      if (this.viewCache17 == null) {
         this.viewCache17 = new HashMap<>();
      }

      View view = (View)this.viewCache17.get(id);
      if (view == null) {
         view = this.findViewById(id);
         this.viewCache17.put(id, view);
      }

      return view;
   }

   @Override
   public boolean isLoadMoreEnabled() {
      // Returning false disables load-more; the list only refreshes on pull-down.
      return false;
   }
}
