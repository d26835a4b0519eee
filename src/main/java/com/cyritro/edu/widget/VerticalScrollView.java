/*
 * Scroll view that stops intercepting a gesture once its horizontal travel exceeds its vertical
 * travel, leaving horizontal swipes to its children.
 */
package com.cyritro.edu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class VerticalScrollView extends NestedScrollView {

    public float lastX;
    public float lastY;
    public float totalDx;
    public float totalDy;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Totals restart on each new gesture so earlier moves do not bias this one.
                totalDx = totalDy = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                float currentX = ev.getX();
                float currentY = ev.getY();

                // Absolute distances are summed, so back-and-forth motion still counts. Example:
                // moves of (5,2) then (3,4) total 8 horizontal against 6 vertical.
                totalDx = totalDx + Math.abs(currentX - lastX);
                totalDy = totalDy + Math.abs(currentY - lastY);

                lastX = currentX;
                lastY = currentY;

                // A later move can still intercept if vertical travel catches up with horizontal
                // travel.
                if (totalDx > totalDy) {
                    return false;
                }

                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
