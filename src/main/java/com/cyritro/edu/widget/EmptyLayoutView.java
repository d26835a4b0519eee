/*
 * Shows a placeholder of an optional icon and an optional message, inflated from view_empty_layout
 * into this layout. The constructor applies the emptyText, emptyTextSize and emptyIcon attributes,
 * and showEmpty later makes the view visible and replaces all three at run time. Empty text hides
 * the title and a non-positive resource id hides the icon.
 */
package com.cyritro.edu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyritro.edu.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * 描述:空数据展示
 */
public final class EmptyLayoutView extends LinearLayout {

    public TextView titleView;
    public ImageView iconView;

    /**
     * When the bit with value 4 is set in defaultMask, textSizeSp becomes 15 whatever was passed.
     * A null emptyContent throws before the view changes.
     */
    public static void showEmpty(EmptyLayoutView emptyLayoutView, String emptyContent, int emptyRes, int textSizeSp, int defaultMask) {
        if ((defaultMask & 4) != 0) {
            textSizeSp = 15;
        }
        if (emptyContent != null) {
            emptyLayoutView.setVisibility(View.VISIBLE);
            emptyLayoutView.setEmptyText(emptyContent, textSizeSp);
            emptyLayoutView.setEmptyRes(emptyRes);
        } else {
            Intrinsics.checkNotNullParameter(null, "emptyContent");
            throw null;
        }
    }

    /**
     * A resource id of 0 or less hides the icon instead of loading a drawable.
     */
    private void setEmptyRes(int emptyRes) {
        if (emptyRes > 0) {
            if (iconView != null) {
                iconView.setVisibility(View.VISIBLE);
            }
            if (iconView != null) {
                iconView.setImageResource(emptyRes);
            }
        } else {
            if (iconView != null) {
                iconView.setVisibility(View.GONE);
            }
        }
    }

    private static <T> T checkParam(T param, String name) {
        if (param == null) {
            Intrinsics.checkNotNullParameter(null, name);
            throw null;
        }
        return param;
    }

    public final void setEmptyText(String emptyText, int textSizeSp) {
        // textSizeSp of 0 or less keeps the title's current size.
        if (emptyText.length() > 0) {
            if (titleView != null) {
                titleView.setVisibility(View.VISIBLE);
            }
            if (titleView != null) {
                titleView.setText(emptyText);
            }
            if (textSizeSp > 0) {
                if (titleView != null) {
                    titleView.setTextSize(textSizeSp);
                }
            }
        } else {
            if (titleView != null) {
                titleView.setVisibility(View.GONE);
            }
        }
    }


    public EmptyLayoutView(Context context, AttributeSet attrs) {
        // context is checked before super, since the super call must come first.
        super(checkParam(context, "context"), attrs, 0);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EmptyLayoutView);

        String emptyContent = typedArray.getString(R.styleable.EmptyLayoutView_emptyText);
        if (emptyContent == null) {
            emptyContent = "";
        }
        // The attribute is read in pixels and given to setEmptyText in sp.
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // Example: with scaledDensity 3, an attribute of 48px gives 16sp; without the attribute
        // the default 16 * scaledDensity rounds back to 16.
        int textSizeSp = Math.round(typedArray.getDimension(R.styleable.EmptyLayoutView_emptyTextSize, 16 * scaledDensity) / scaledDensity);
        int emptyRes = typedArray.getResourceId(R.styleable.EmptyLayoutView_emptyIcon, R.mipmap.ic_default);

        // Passing this as root attaches the inflated views as children of this layout.
        View view = LayoutInflater.from(context).inflate(R.layout.view_empty_layout, this);
        // Both lookups can be null if the layout lacks these ids, which is why every setter checks
        // them.
        titleView = view.findViewById(R.id.tv_empty);
        iconView = view.findViewById(R.id.iv_empty);
        setEmptyText(emptyContent, textSizeSp);
        setEmptyRes(emptyRes);
        // Must stay after every read from typedArray, since a recycled array cannot be used again.
        typedArray.recycle();
    }
}
