/*
 * Lets a GridView with wrap_content height measure all its rows instead of collapsing to a single
 * row's height.
 */
package com.cyritro.edu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 动态修改高度的GridView
 */
public class AutoHeightGridView extends GridView {

    public AutoHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // MeasureSpec keeps the mode in the top two bits, so the size is shifted right by 2 to be
        // the largest value that still fits.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        if (getLayoutParams().height == LayoutParams.WRAP_CONTENT){
            heightMeasureSpec = expandSpec;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
