/*
 * Pager whose swiping is switched on and off by a flag. When the flag is false it consumes its own
 * touches without paging and never intercepts touches meant for its children.
 */
package com.cyritro.edu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;

/**
 * 描述: 自定义的ViewPager，添加了设定滚动的方法
 */
public final class CustomerViewPager extends ViewPager {

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent ev) {
        if (ev == null) {
            Intrinsics.checkNotNullParameter(null, "ev");
            throw null;
        } else {
            // Returning true while locked consumes the gesture, so no page drag starts.
            return !this.scrollable ? true : super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull MotionEvent ev) {
        if (ev == null) {
            Intrinsics.checkNotNullParameter(null, "arg0");
            throw null;
        } else {
            // Never intercepting while locked leaves every touch to the child pages.
            return this.scrollable ? super.onInterceptTouchEvent(ev) : false;
        }
    }

    /**
     * Forwards to setScrollable.
     */
    public final void setScollable(boolean scrollable) {
        this.setScrollable(scrollable);
    }

    public final void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public CustomerViewPager(@Nullable Context context, @Nullable AttributeSet attrs) {
        // A null context throws before the pager is constructed.
        super(requireContext(context), attrs);
    }

    private static Context requireContext(Context context) {
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        return context;
    }

    /**
     * Defaults to false, so a new pager does not swipe until setScrollable(true) is called.
     */
    public boolean scrollable;
}
