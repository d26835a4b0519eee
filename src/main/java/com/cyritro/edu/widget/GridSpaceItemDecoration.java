/*
 * Adds gaps between grid items: each item gets half the spacing on both sides and full spacing
 * below, except the outer edges of the first and last columns.
 */
package com.cyritro.edu.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (outRect == null) {
            Intrinsics.checkNotNullParameter(null, "outRect");
            throw null;
        } else if (state == null) {
            Intrinsics.checkNotNullParameter(null, "state");
            throw null;
        } else {
            // Integer halving: an odd spacing of 9 leaves 4 on each side, so inner gaps are 8.
            // spanCount must be nonzero or the modulo below throws.
            outRect.left = this.spacing / 2;
            outRect.right = this.spacing / 2;
            outRect.bottom = this.spacing;
            // Assumes each item fills one span, so position % spanCount is its column. Example:
            // spacing 10, spanCount 3 gives positions 0, 1, 2 left/right offsets of 0/5, 5/5 and
            // 5/0.
            if (parent.getChildLayoutPosition(view) % this.spanCount == 0) {
                outRect.left = 0;
            }
            if ((parent.getChildLayoutPosition(view) + 1) % this.spanCount == 0) {
                outRect.right = 0;
            }
        }
    }

    public int spacing;
    public int spanCount;


    public GridSpaceItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }
}
