/*
 * Shows four exam lists under a tab bar. Each list is an ExamFragment told its category by a
 * key_exam_type argument, "1" to "4" in tab order. setupView chooses between the exam content and
 * a login prompt, links tab taps and page swipes in both directions, fills the tabs, and 200 ms
 * later gives the pager its adapter. Every view lookup goes through findCachedView, whose cache is
 * emptied in onDestroyView so a recreated view hierarchy is looked up afresh.
 */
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
   * Pages in pager order. The delayed runnable fills it in the same order as tabTitles, so tab
   * index and page index match.
   */
  public final ArrayList<Fragment> fragments = new ArrayList<>();
  /**
   * The four pages are created with this fragment and receive their arguments later, in setupView,
   * before the pager adds them.
   */
  public ExamFragment failedFragment = new ExamFragment();
  public ExamFragment inProgressFragment = new ExamFragment();
  public ExamFragment notTakenFragment = new ExamFragment();
  public ExamFragment passedFragment = new ExamFragment();
  public ArrayList<CustomTabEntity> tabEntities;
  /**
   * Raw map from a boxed view id to the View found for it; findCachedView creates it on first use.
   */
  public HashMap viewCache;
  /**
   * Tab labels; their order must match the order in which pages are added to fragments.
   */
  public final String[] tabTitles = {"未开考", "考试中", "已通过", "未通过"};

  @Override
  public LifecycleObserver createPresenter() {
    return new HomePresenter(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment's container attaches the returned view itself.
    return inflater.inflate(R.layout.fragment_exam_center, container, false);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Drops cached views once the view is destroyed, so findCachedView cannot return views from
    // the old hierarchy.
    releaseViews();
  }

  @Override
  public void releaseViews() {
    // Only the entries are cleared; the map object is kept for reuse.
    HashMap cache = this.viewCache;
    if (cache != null) {
      cache.clear();
    }
  }

  @Override
  public void setupView(View view, Bundle savedInstanceState) {
    // Arguments are set here because the fragments are added to the pager only later, in the
    // delayed runnable.
    Bundle notTakenArgs = new Bundle();
    notTakenArgs.putString("key_exam_type", "1");
    this.notTakenFragment.setArguments(notTakenArgs);
    Bundle inProgressArgs = new Bundle();
    inProgressArgs.putString("key_exam_type", "2");
    this.inProgressFragment.setArguments(inProgressArgs);
    Bundle passedArgs = new Bundle();
    passedArgs.putString("key_exam_type", "3");
    this.passedFragment.setArguments(passedArgs);
    Bundle failedArgs = new Bundle();
    failedArgs.putString("key_exam_type", "4");
    this.failedFragment.setArguments(failedArgs);
    this.tabEntities = new ArrayList<>();
    ArrayList<CustomTabEntity> tabs = this.tabEntities;
    tabs.clear();
    // Login only switches which block is visible. Tabs and
    // pager are still set up either way.
    if (!ConfigUtils.isLoggedIn()) {
      LinearLayout contentLayout = (LinearLayout) findCachedView(R.id.lin_exam_content_layout);
      contentLayout.setVisibility(View.GONE);
      LinearLayout noLoginLayout = (LinearLayout) findCachedView(R.id.lin_exam_no_login);
      noLoginLayout.setVisibility(View.VISIBLE);
      ((Button) findCachedView(R.id.btn_exam_login)).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // requireContext throws if the fragment is detached by the time of the tap.
          Context context = ExamCenterFragment.this.requireContext();
          LoginActivity.launch(context);
        }
      });
    } else {
      LinearLayout contentLayout = (LinearLayout) findCachedView(R.id.lin_exam_content_layout);
      contentLayout.setVisibility(View.VISIBLE);
      LinearLayout noLoginLayout = (LinearLayout) findCachedView(R.id.lin_exam_no_login);
      noLoginLayout.setVisibility(View.GONE);
    }
    ((CommonTabLayout) findCachedView(R.id.exam_tab_layout)).setOnTabSelectListener(new OnTabSelectListener() {
      @Override
      public void onTabReselect(int position) {
      }

      @Override
      public void onTabSelect(int position) {
        CustomerViewPager pager = (CustomerViewPager) ExamCenterFragment.this.findCachedView(R.id.vp_exam);
        if (pager != null) {
          // false switches the page without the smooth-scroll animation.
          pager.setCurrentItem(position, false);
        }
      }
    });
    CustomerViewPager pager = (CustomerViewPager) findCachedView(R.id.vp_exam);
    if (pager != null) {
      // Swipes update the tab bar, completing the two-way link with the tab listener above.
      pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
          CommonTabLayout tabLayout = (CommonTabLayout) ExamCenterFragment.this.findCachedView(R.id.exam_tab_layout);
          tabLayout.setCurrentTab(position);
          CustomerViewPager pager = (CustomerViewPager) ExamCenterFragment.this.findCachedView(R.id.vp_exam);
          // The pager's background is removed on the first page change that finds one set; later
          // changes see null and skip this step.
          if ((pager != null ? pager.getBackground() : null) != null) {
            CustomerViewPager viewPager = (CustomerViewPager) ExamCenterFragment.this.findCachedView(R.id.vp_exam);
            if (viewPager != null) {
              viewPager.setBackground(null);
            }
          }
        }
      });
    }
    // One TabEntity per title, in title order, so tab i shows tabTitles[i].
    int length = this.tabTitles.length;
    for (int i = 0; i < length; i++) {
      ArrayList<CustomTabEntity> tabList = this.tabEntities;
      tabList.add(new TabEntity(this.tabTitles[i]));
    }
    CommonTabLayout commonTabLayout = (CommonTabLayout) findCachedView(R.id.exam_tab_layout);
    if (commonTabLayout != null) {
      commonTabLayout.setTabData(this.tabEntities);
    }
    CommonTabLayout tabLayout = (CommonTabLayout) findCachedView(R.id.exam_tab_layout);
    if (tabLayout != null) {
      // Starts on the first tab, matching the pager's default first page.
      tabLayout.setCurrentTab(0);
    }
    // Handler() binds to the looper of the calling thread. After 200 ms the pages are listed and
    // the adapter is attached. If the view is gone by then, findCachedView returns null and only
    // the list is filled.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        // Clearing first keeps a repeated run from adding the same four pages twice.
        ExamCenterFragment.this.fragments.clear();
        ExamCenterFragment.this.fragments.add(ExamCenterFragment.this.notTakenFragment);
        ExamCenterFragment.this.fragments.add(ExamCenterFragment.this.inProgressFragment);
        ExamCenterFragment.this.fragments.add(ExamCenterFragment.this.passedFragment);
        ExamCenterFragment.this.fragments.add(ExamCenterFragment.this.failedFragment);
        CustomerViewPager pager = (CustomerViewPager) ExamCenterFragment.this.findCachedView(R.id.vp_exam);
        if (pager != null) {
          FragmentActivity activity = ExamCenterFragment.this.requireActivity();
          // The child fragment manager is used because the pages are nested inside this fragment.
          FragmentManager supportFragmentManager = ExamCenterFragment.this.getChildFragmentManager();
          pager.setAdapter(new ViewPagerAdapter(supportFragmentManager, ExamCenterFragment.this.fragments));
        }
        CustomerViewPager viewPager = (CustomerViewPager) ExamCenterFragment.this.findCachedView(R.id.vp_exam);
        if (viewPager != null) {
          // The limit equals the page count, 4, so every page stays alive once created.
          viewPager.setOffscreenPageLimit(ExamCenterFragment.this.fragments.size());
        }
      }
    }, 200);
  }

  /**
   * Returns the cached view for id, or finds it in the current view and caches it. With no view
   * yet, or after it is destroyed, it returns null without caching. An id that is not found caches
   * null, which reads as a miss, so the next call searches again.
   */
  public View findCachedView(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    View cachedView = (View) this.viewCache.get(Integer.valueOf(id));
    if (cachedView == null) {
      View view = getView();
      if (view == null) {
        return null;
      }
      cachedView = view.findViewById(id);
      this.viewCache.put(Integer.valueOf(id), cachedView);
    }
    return cachedView;
  }
}
