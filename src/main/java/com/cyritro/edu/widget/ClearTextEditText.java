/*
 * Edit box that shows its right-hand drawable only while focused and non-empty, driven by focus
 * and text callbacks. Unlike ClearEditText it has no tap-to-clear handling, so the icon is only an
 * indicator.
 */
package com.cyritro.edu.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 描述:用户输入时，带清空按钮的EditText
 */
public class ClearTextEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    public boolean hasFocus;
    /** The right-hand drawable the layout gives, shown only while focused with text. */
    public Drawable clearDrawable;

    /**
     * Replaces only the right slot, keeping the left, top and bottom drawables as they are.
     */
    private void setClearIconVisible(boolean visible) {
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], visible ? clearDrawable : null, getCompoundDrawables()[3]);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        setClearIconVisible(hasFocus && getText().length() > 0);// 长度大于0，才让清除键显示出来
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Ignored while unfocused, so text set in code does not reveal the icon.
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);// 长度大于0，才让清除键显示出来
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only delegates; a tap on the icon is treated like any other tap.
        return super.onTouchEvent(event);
    }

    public ClearTextEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read before it is hidden, since hiding leaves the right slot empty.
        clearDrawable = getCompoundDrawables()[2];
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

}
