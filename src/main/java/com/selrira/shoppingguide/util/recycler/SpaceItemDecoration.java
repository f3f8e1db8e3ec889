/*
 * Gives every item but the last a gap on one side, on the right for SPACE_HORIZONTAL and at the
 * bottom otherwise, so neighbours sit gap pixels apart.
 */
package com.selrira.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the items of a list by gapDp between neighbours, none at the ends.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    /** Items side by side: the gap goes to the right. */
    public static final int SPACE_HORIZONTAL = 10010;

    private final int type;
    private final int gap;

    public SpaceItemDecoration(Context context, int type, int gapDp) {
        this.type = type;
        // Converted to pixels once; gapDp 8 at density 2.75 gives round(22.0) = 22.
        this.gap = Math.round(gapDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Taken from the layout state, so the last adapter item gets no gap whether or not it has
        // been laid out yet.
        int last = state.getItemCount() - 1;
        int gapHere = parent.getChildAdapterPosition(view) < last ? gap : 0;
        if (type == SPACE_HORIZONTAL) {
            outRect.set(0, 0, gapHere, 0);
        } else {
            outRect.set(0, 0, 0, gapHere);
        }
    }
}
