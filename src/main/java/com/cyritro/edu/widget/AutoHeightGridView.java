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

        int mExpandSpec = MeasureSpec.makeMeasureSpec(
                536870911, MeasureSpec.AT_MOST);
        if (getLayoutParams().height == LayoutParams.WRAP_CONTENT){
            heightMeasureSpec = mExpandSpec;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
