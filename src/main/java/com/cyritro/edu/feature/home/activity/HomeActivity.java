/*
 * Hosts the five main tabs: a CommonTabLayout and a CustomerViewPager kept in step in both
 * directions, over fragment instances created as fields. initBackButton builds the tab entities
 * and the fragment list, and starts an upgrade check through HomePresenter whose result goes to
 * VersionCheckCallback. Eighty milliseconds later it inflates the home_content stub and attaches
 * the pager's listener, adapter and offscreen limit. onCreate starts a Timer that runs
 * NoticeTimerTask every 30 seconds, and onDestroy cancels and drops both. Views are looked up
 * through findCachedView, which memoizes findViewById by id.
 */
package com.cyritro.edu.feature.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewStub;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleObserver;
import androidx.viewpager.widget.ViewPager;

import com.cyritro.edu.R;
import com.cyritro.edu.entity.TabEntity;
import com.cyritro.edu.feature.base.activity.BaseTitleActivity;
import com.cyritro.edu.feature.base.adapter.ViewPagerAdapter;
import com.cyritro.edu.feature.home.fragment.ExamCenterFragment;
import com.cyritro.edu.feature.home.fragment.HomeFragment;
import com.cyritro.edu.feature.home.fragment.MineFragment;
import com.cyritro.edu.feature.home.fragment.QuestionFragment;
import com.cyritro.edu.feature.home.fragment.SubjectFragment;
import com.cyritro.edu.feature.home.presenter.HomePresenter;
import com.cyritro.edu.widget.CustomerViewPager;
import com.flyco.tablayout.CommonTabLayout;

import app.home.update.VersionCheckCallback;
import app.question.callback.BaseInfoForwarder;
import app.network.api.ApiServiceHolder;
import app.net.rx.LoadingSubscriber;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 首页的主界面Activity
 */
public final class HomeActivity extends BaseTitleActivity {
    /**
     * Filled in initBackButton in tab order; the pager adapter and the offscreen limit both read
     * it.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    public HomeFragment homeFragment = new HomeFragment();
    public ExamCenterFragment examCenterFragment = new ExamCenterFragment();
    public SubjectFragment subjectFragment = new SubjectFragment();
    public QuestionFragment questionFragment = new QuestionFragment();


    public MineFragment mineFragment = new MineFragment();
    public ArrayList<CustomTabEntity> tabEntities;
    /**
     * Index i of tabTitles, both icon arrays and fragments describes one tab. The loop runs over
     * the titles' length, so each icon array needs at least five entries.
     */
    public final String[] tabTitles = new String[]{"首页","课程中心","考试","社区答疑","我的"};
    public final int[] tabSelectedIcons = new int[]{
            R.mipmap.tab_home_selected,
            R.mipmap.tab_subject_selected,
            R.mipmap.tab_exam_selected,
            R.mipmap.tab_question_selected,
            R.mipmap.tab_mine_selected};
    public final int[] tabUnselectedIcons = new int[]{
            R.mipmap.tab_home_normal,
            R.mipmap.tab_subject_normal,
            R.mipmap.tab_exam_normal,
            R.mipmap.tab_question_normal,
            R.mipmap.tab_mine_normal};
    /**
     * Set to null in onDestroy, which is why every use checks for null.
     */
    public  Timer timer= new Timer();

    public TimerTask noticeTask = new NoticeTimerTask();

    public static final void start(Context context) {
        Intent intent = new Intent(context,HomeActivity.class);
        // CLEAR_TASK together with NEW_TASK removes the existing task, so HomeActivity starts as
        // the only activity in a new task. NEW_TASK also allows starting from a non-activity
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        if (timer != null) {
            // A delay of 0 and a period of 30*1000 ms post the first notice at once and then one
            // every 30 seconds, on the Timer's own thread. A TimerTask can be scheduled only once,
            // so this instance is never scheduled again.
            timer.schedule(noticeTask,0,30*1000);
        }
    }

    @Override
    public LifecycleObserver createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        if (timer != null) {
            timer.purge();
        }
        timer = null;

        if (noticeTask != null) {
            noticeTask.cancel();
        }
        // Both fields are nulled after cancelling, so the instances are not reused after
        // destruction.
        noticeTask = null;
    }

    @Override
    public void initBackButton() {
        super.initBackButton();
        this.tabEntities = new ArrayList<CustomTabEntity>();
        tabEntities.clear();
        ((CommonTabLayout)this.findCachedView(R.id.home_tab_layout)).setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
            }

            // Selecting a tab moves the pager without a scroll animation. The reverse link is made
            // by onPageSelected.
            @Override
            public void onTabSelect(int position) {
                ((CustomerViewPager)HomeActivity.this.findCachedView(R.id.vp_home)).setCurrentItem(position, false);
            }
        });

        int i = 0;
        for(int count = this.tabTitles.length; i < count; ++i) {
            tabEntities.add(new TabEntity(this.tabTitles[i], this.tabUnselectedIcons[i], this.tabSelectedIcons[i]));
        }

        ((CommonTabLayout)this.findCachedView(R.id.home_tab_layout)).setTabData(this.tabEntities);
        ((CommonTabLayout)this.findCachedView(R.id.home_tab_layout)).setCurrentTab(0);
        // Cleared first so that calling this again does not add the five fragments twice.
        this.fragments.clear();
        ArrayList<Fragment> fragmentList = this.fragments;
        fragmentList.add(this.homeFragment);
        fragmentList.add(this.subjectFragment);
        fragmentList.add(this.examCenterFragment);
        fragmentList.add(this.questionFragment);
        fragmentList.add(this.mineFragment);
        // The upgrade response is wrapped in a BaseInfoForwarder that hands it to
        // VersionCheckCallback.
        HomePresenter presenter = (HomePresenter)this.getPresenter();
        VersionCheckCallback versionCallback = new VersionCheckCallback(HomeActivity.this);
        presenter.bindToLifecycle(ApiServiceHolder.getCrmService().getAndroidUpgrade())
                .subscribe(new LoadingSubscriber<>(presenter.viewRef, true, null, null, new BaseInfoForwarder(versionCallback), 12));
        (new Handler()).postDelayed(new Runnable() {
            // Runs on the thread that posted it, 80 ms later. A ViewStub can be inflated only
            // once, so this runnable must not run twice.
            public final void run() {
                ((ViewStub)HomeActivity.this.findViewById(R.id.home_content)).inflate();

                ((CustomerViewPager)HomeActivity.this.findCachedView(R.id.vp_home)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    public void onPageSelected(int position) {
                        CommonTabLayout tabLayout = (CommonTabLayout) HomeActivity.this.findCachedView(R.id.home_tab_layout);
                        tabLayout.setCurrentTab(position);
                        // Only the first page change clears the pager's background; after that it
                        // is null and the call is skipped.
                        if (((CustomerViewPager)HomeActivity.this.findCachedView(R.id.vp_home)).getBackground() != null) {
                            ((CustomerViewPager)HomeActivity.this.findCachedView(R.id.vp_home)).setBackground(null);
                        }

                    }

                    public void onPageScrollStateChanged(int state) {
                    }
                });
                ViewPager pager = (ViewPager)HomeActivity.this.findCachedView(R.id.vp_home);
                pager.setAdapter(new ViewPagerAdapter(HomeActivity.this.getSupportFragmentManager(), HomeActivity.this.fragments));
                pager = (ViewPager)HomeActivity.this.findCachedView(R.id.vp_home);
                // Setting the limit to the fragment count (5) keeps every page alive once it has
                // been created.
                pager.setOffscreenPageLimit(HomeActivity.this.fragments.size());
            }
        }, 80L);
    }

    /**
     * Created lazily and maps view ids to views.
     */
    public HashMap viewCache;

    @Override
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        // A lookup that finds nothing is tried again on the next call, so a view that appears
        // later (for example after the stub is inflated) can still be found and cached.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

}
