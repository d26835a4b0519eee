/*
 * Spaces list items evenly along a linear layout's axis: spacing after each item, plus spacing
 * before the first so both ends match inner gaps.
 */
package com.cyritro.edu.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Item间除的空隙
 *
 */
public final class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (outRect == null) {
            Intrinsics.checkNotNullParameter(null, "outRect");
            throw null;
        } else if (state == null) {
            Intrinsics.checkNotNullParameter(null, "state");
            throw null;
        } else {
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            // GridLayoutManager also passes this check because it extends LinearLayoutManager;
            // other layout managers get no offsets.
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                if (linearLayoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
                    // Example: spacing 8 with three vertical items gives 8 above the first, 8
                    // between each pair and 8 below the last.
                    outRect.bottom = this.spacing;
                    if (parent.getChildLayoutPosition(view) == 0) {
                        outRect.top = this.spacing;
                    }
                } else {
                    // Horizontal lists use the same rule with right and left in place of bottom
                    // and top.
                    outRect.right = this.spacing;
                    if (parent.getChildLayoutPosition(view) == 0) {
                        outRect.left = this.spacing;
                    }
                }
            }
        }
    }

    public int spacing;

    public SpaceItemDecoration(int space) {
        this.spacing = space;
    }
}
