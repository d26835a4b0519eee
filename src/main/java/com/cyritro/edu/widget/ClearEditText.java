/*
 * Edit box that shows its right-hand drawable as a clear icon only while focused and non-empty,
 * and empties the text when that icon is tapped. Focus changes and text changes both call
 * setClearIconVisible, which swaps only the right slot of the compound drawables.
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
 * 用户输入时，带清空按钮的EditText
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    public boolean hasFocus;
    /** The right-hand drawable the layout gives, shown only while focused with text. */
    public Drawable clearDrawable;
    /**
     * Stored and returned only; nothing in this class reads it.
     */
    public boolean flag;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        // Losing focus always hides the icon; gaining focus shows it only when text is already
        // present.
        setClearIconVisible(hasFocus && getText().length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text changed while unfocused does not show the icon; it waits for the next focus change.
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables() != null && getCompoundDrawables().length >= 3) {
                Drawable drawableRight = getCompoundDrawables()[2];
                if (drawableRight != null) {
                    // The hit zone runs from where the drawable area starts to the inner right
                    // padding. Example: width 300, paddingRight 10, drawable 24, drawablePadding 6
                    // gives totalPaddingRight 40, so taps with x between 260 and 290 clear.
                    boolean isClean = event.getX() > (getWidth() - getTotalPaddingRight()) &&
                            (event.getX() < ((getWidth() - getPaddingRight())));
                    if (isClean) {
                        // The drawable is null while hidden, so only a visible icon clears;
                        // clearing fires onTextChanged, which hides the icon again.
                        setText("");
                    }
                }
            }
        }
        // The touch still goes to the default handling, so the cursor and focus keep working.
        return super.onTouchEvent(event);
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }

    public void setClearIconVisible(boolean visible) {
        // The drawable keeps the bounds it was loaded with, which setCompoundDrawables needs to
        // draw it.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], visible ? clearDrawable : null, getCompoundDrawables()[3]);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Captured before setClearIconVisible(false) empties the slot; after that the slot stays
        // null until the icon is shown.
        clearDrawable = getCompoundDrawables()[2];
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }
}
