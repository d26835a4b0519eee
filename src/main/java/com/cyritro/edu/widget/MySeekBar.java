/*
 * Seek bar that ignores touch, so its progress changes only through code.
 */
package com.cyritro.edu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import kotlin.jvm.internal.Intrinsics;

/**
 * 描述: 重写后的SeekBar，不响应触摸事件
 */
public final class MySeekBar extends AppCompatSeekBar {

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Returning false leaves the event unconsumed, so the parent may handle it and the thumb
        // never moves on touch.
        return false;
    }

    private static <T> T checkParam(T param, String name) {
        if (param == null) {
            Intrinsics.checkNotNullParameter(null, name);
            throw null;
        }
        return param;
    }

    public MySeekBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Both context and attrs must be non-null, so it cannot be built in code with null
        // attributes.
        super(checkParam(context, "context"), checkParam(attrs, "attrs"), android.R.attr.seekBarStyle);
    }
}
