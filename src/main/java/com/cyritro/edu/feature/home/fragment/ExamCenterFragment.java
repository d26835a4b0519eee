package com.cyritro.edu.feature.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleObserver;
import androidx.viewpager.widget.ViewPager;

import com.cyritro.edu.R;
import com.cyritro.edu.entity.TabEntity;
import com.cyritro.edu.feature.base.activity.BaseFragment;
import com.cyritro.edu.feature.base.adapter.ViewPagerAdapter;
import com.cyritro.edu.feature.exam.fragment.ExamFragment;
import com.cyritro.edu.feature.home.presenter.HomePresenter;
import com.cyritro.edu.feature.login.activity.LoginActivity;
import com.cyritro.edu.widget.CustomerViewPager;
import com.flyco.tablayout.CommonTabLayout;

import app.util.ConfigUtils;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.HashMap;

public final class ExamCenterFragment extends BaseFragment {

  /**
   * Filled with the four exam fragments in the same order as tabTitles, so tab index i and page i
   * always refer to the same list.
   */
  public final ArrayList<Fragment> fragments = new ArrayList<>();
  public ExamFragment failedFragment = new ExamFragment();
  public ExamFragment inProgressFragment = new ExamFragment();
  public ExamFragment notTakenFragment = new ExamFragment();
  public ExamFragment passedFragment = new ExamFragment();
  public ArrayList<CustomTabEntity> tabEntities;
  public HashMap _$_findViewCache;
  public final String[] tabTitles = {"未开考", "考试中", "已通过", "未通过"};

  @Override
  public LifecycleObserver createPresenter() {
    return new HomePresenter(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_exam_center, container, false);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    releaseViews();
  }

  @Override
  public void releaseViews() {
    HashMap cache = this._$_findViewCache;
    if (cache != null) {
      cache.clear();
    }
  }

  @Override
  public void setupView(View view, Bundle savedInstanceState) {
    // Exam types "1" to "4" follow tab order: not taken, in progress, passed, failed.
    Bundle bundle = new Bundle();
    bundle.putString("key_exam_type", "1");
    this.notTakenFragment.setArguments(bundle);
    Bundle bundle2 = new Bundle();
    bundle2.putString("key_exam_type", "2");
    this.inProgressFragment.setArguments(bundle2);
    Bundle bundle3 = new Bundle();
    bundle3.putString("key_exam_type", "3");
    this.passedFragment.setArguments(bundle3);
    Bundle bundle4 = new Bundle();
    bundle4.putString("key_exam_type", "4");
    this.failedFragment.setArguments(bundle4);
    this.tabEntities = new ArrayList<>();
    ArrayList<CustomTabEntity> arrayList = this.tabEntities;
    arrayList.clear();
    // Login only switches which block is visible. Tabs and
    // pager are still set up either way.
    if (!ConfigUtils.isLoggedIn()) {
      LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.lin_exam_content_layout);
      linearLayout.setVisibility(View.GONE);
      LinearLayout linearLayout2 = (LinearLayout) _$_findCachedViewById(R.id.lin_exam_no_login);
      linearLayout2.setVisibility(View.VISIBLE);
      ((Button) _$_findCachedViewById(R.id.btn_exam_login)).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          Context context = ExamCenterFragment.this.requireContext();
          LoginActivity.launch(context);
        }
      });
    } else {
      LinearLayout linearLayout3 = (LinearLayout) _$_findCachedViewById(R.id.lin_exam_content_layout);
      linearLayout3.setVisibility(View.VISIBLE);
      LinearLayout linearLayout4 = (LinearLayout) _$_findCachedViewById(R.id.lin_exam_no_login);
      linearLayout4.setVisibility(View.GONE);
    }
    ((CommonTabLayout) _$_findCachedViewById(R.id.exam_tab_layout)).setOnTabSelectListener(new OnTabSelectListener() {
      @Override
      public void onTabReselect(int position) {
      }

      @Override
      public void onTabSelect(int position) {
        CustomerViewPager pager = (CustomerViewPager) ExamCenterFragment.this._$_findCachedViewById(R.id.vp_exam);
        if (pager != null) {
          pager.setCurrentItem(position, false);
        }
      }
    });
    CustomerViewPager customerViewPager = (CustomerViewPager) _$_findCachedViewById(R.id.vp_exam);
    if (customerViewPager != null) {
      customerViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
          CommonTabLayout tabLayout = (CommonTabLayout) ExamCenterFragment.this._$_findCachedViewById(R.id.exam_tab_layout);
          tabLayout.setCurrentTab(position);
          CustomerViewPager pager = (CustomerViewPager) ExamCenterFragment.this._$_findCachedViewById(R.id.vp_exam);
          // The pager background is cleared on the first page change. After that it stays null and
          // this branch is skipped.
          if ((pager != null ? pager.getBackground() : null) != null) {
            CustomerViewPager pager2 = (CustomerViewPager) ExamCenterFragment.this._$_findCachedViewById(R.id.vp_exam);
            if (pager2 != null) {
              pager2.setBackground(null);
            }
          }
        }
      });
    }
    int length = this.tabTitles.length;
    for (int i = 0; i < length; i++) {
      ArrayList<CustomTabEntity> arrayList2 = this.tabEntities;
      arrayList2.add(new TabEntity(this.tabTitles[i]));
    }
    CommonTabLayout commonTabLayout = (CommonTabLayout) _$_findCachedViewById(R.id.exam_tab_layout);
    if (commonTabLayout != null) {
      commonTabLayout.setTabData(this.tabEntities);
    }
    CommonTabLayout commonTabLayout2 = (CommonTabLayout) _$_findCachedViewById(R.id.exam_tab_layout);
    if (commonTabLayout2 != null) {
      commonTabLayout2.setCurrentTab(0);
    }
    // The pager gets its adapter only after 200 ms, so it has no pages until then. The list is
    // cleared first so a second setupView does not add the fragments twice.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        ExamCenterFragment.this.fragments.clear();
        ExamCenterFragment.this.fragments.add(ExamCenterFragment.this.notTakenFragment);
        ExamCenterFragment.this.fragments.add(ExamCenterFragment.this.inProgressFragment);
        ExamCenterFragment.this.fragments.add(ExamCenterFragment.this.passedFragment);
        ExamCenterFragment.this.fragments.add(ExamCenterFragment.this.failedFragment);
        // If the view was destroyed before this runs, the lookup returns null and no adapter is
        // attached.
        CustomerViewPager pager = (CustomerViewPager) ExamCenterFragment.this._$_findCachedViewById(R.id.vp_exam);
        if (pager != null) {
          FragmentActivity activity = ExamCenterFragment.this.requireActivity();
          FragmentManager supportFragmentManager = ExamCenterFragment.this.getChildFragmentManager();
          pager.setAdapter(new ViewPagerAdapter(supportFragmentManager, ExamCenterFragment.this.fragments));
        }
        CustomerViewPager pager2 = (CustomerViewPager) ExamCenterFragment.this._$_findCachedViewById(R.id.vp_exam);
        if (pager2 != null) {
          // A limit equal to the page count (4) keeps every exam page alive while swiping.
          pager2.setOffscreenPageLimit(ExamCenterFragment.this.fragments.size());
        }
      }
    }, 200);
  }

  /**
   * Caches views by id for the current view. It returns null when the fragment has no view. A null
   * lookup is stored but not trusted, so the next call searches again. The cache is cleared in
   * onDestroyView so views from an old layout are not returned.
   */
  public View _$_findCachedViewById(int i) {
    if (this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap();
    }
    View cachedView = (View) this._$_findViewCache.get(Integer.valueOf(i));
    if (cachedView == null) {
      View view = getView();
      if (view == null) {
        return null;
      }
      cachedView = view.findViewById(i);
      this._$_findViewCache.put(Integer.valueOf(i), cachedView);
    }
    return cachedView;
  }
}
