/*
 * A full-width carousel of course banner images. The constructor inflates the layout and sizes the
 * banner to the screen width at a 414:140 ratio. It also sets the image loader, a 3-second slide
 * delay and the indicator position. setData keeps only courses that have a banner image, shows
 * those images and opens a tapped course's link in the in-app web page. With no courses it only
 * swaps in a placeholder background. findCachedView keeps each looked-up child view in a map so
 * repeated lookups skip findViewById.
 */
package com.cyritro.edu.feature.home.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import app.home.widget.BannerImageLoader;

import com.cyritro.edu.R;
import com.cyritro.edu.entity.Course;
import com.cyritro.edu.feature.webview.WebViewActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class HomeSubjectBannerView extends FrameLayout {
    /**
     * Id-to-view map for findCachedView, created on first lookup, so it is null until then.
     */
    public HashMap<Integer, View> viewCache;

    public HomeSubjectBannerView(final Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.view_home_subject_banner, this);

        // 重画尺寸
        final Banner bannerSubjects = (Banner) findCachedView(R.id.subject_page_banner);
        ViewGroup.LayoutParams layoutParams = bannerSubjects.getLayoutParams();
        // Width comes from the system display metrics rather than from the parent, so the banner
        // always spans the full physical screen width.
        layoutParams.width = android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels;
        // Integer arithmetic keeps the 414:140 shape and drops the fraction: a 1080 px wide screen
        // gives 1080 * 140 / 414 = 151200 / 414 = 365 px high.
        layoutParams.height = layoutParams.width * 140 / 414;
        bannerSubjects.setLayoutParams(layoutParams);

        bannerSubjects.setImageLoader(new BannerImageLoader());
        //            设置轮播时间
        bannerSubjects.setDelayTime(3000);
        //            设置指示器位置（当banner模式中有指示器时）
        bannerSubjects.setIndicatorGravity(7);
    }

    /**
     * A missing id stores null, and a stored null reads as a miss, so such an id is searched again
     * on every call instead of being remembered as absent.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public final void setData(final List<Course> courses) {
        // A null or empty list returns before setImages and start, so this call only shows the
        // placeholder image and does not start the carousel.
        if (courses == null || courses.isEmpty()) {
            Banner bannerSubject = (Banner)findCachedView(R.id.subject_page_banner);
            bannerSubject.setBackgroundResource(R.mipmap.bg_subject_banner);
            return;
        }
        List<String> images = new ArrayList<>();
        // 与轮播图片一一对应的课程，点击位置按此取课程
        final List<Course> shownCourses = new ArrayList<>();
        // Null courses and courses with an empty banner URL are skipped in both lists together, so
        // the lists stay index-aligned: for [A with image, B without, C with], images is [a, c]
        // and click position 1 maps to C.
        for (Course course : courses) {
            if (course != null && !TextUtils.isEmpty(course.getCourse_banner())) {
                images.add(course.getCourse_banner());
                shownCourses.add(course);
            }
        }
        Banner bannerSubject = (Banner)findCachedView(R.id.subject_page_banner);
        bannerSubject.setImages(images);
        bannerSubject.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // A tap opens the web page only when the course and its link are both non-null,
                // and the course title becomes the page title; otherwise the tap does nothing.
                if (shownCourses.get(position) != null) {
                    if (shownCourses.get(position).getLink() != null) {
                        WebViewActivity.start(getContext(),
                                shownCourses.get(position).getLink(),
                                shownCourses.get(position).getTitle());
                    }
                }
            }
        });
        // Images and the click listener are set before start, so the first slides already use this
        // data.
        bannerSubject.start();
        // The solid colour replaces the placeholder image that an earlier empty setData may have
        // set.
        bannerSubject.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.subject_banner_bg));
    }
}
