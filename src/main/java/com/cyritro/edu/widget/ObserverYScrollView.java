/*
 * Scroll view that reports each new vertical scroll offset to at most one listener.
 */
package com.cyritro.edu.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import kotlin.jvm.internal.Intrinsics;

public final class ObserverYScrollView extends NestedScrollView {

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            if (listener == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // Only the new vertical offset t is passed; horizontal and previous offsets are
            // dropped.
            listener.onScroll(t);
        }
    }

    /**
     * A later call replaces the earlier listener, and null stops reporting.
     */
    public final void setOnScrollListener(@Nullable OnScrollListener listener) {
        this.listener = listener;
    }

    public OnScrollListener listener;

    public ObserverYScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public interface OnScrollListener {
        public void onScroll(int scrollY);
    }

}
