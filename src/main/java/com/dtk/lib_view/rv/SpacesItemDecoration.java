/*
 * Item decoration that gives every item the same fixed gaps, in pixels.
 */
package com.dtk.lib_view.rv;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts space pixels to the right of and below every item; with includeEdge also to the left of
 * and above it.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int     space;
    private final boolean includeEdge;

    public SpacesItemDecoration(int space, boolean includeEdge) {
        this.space = space;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int edge = includeEdge ? space : 0;
        // The order is left, top, right, bottom; for example, space 10 without edges gives (0, 0,
        // 10, 10), so the last column and the last row still get a 10-pixel gap on their right and
        // bottom.
        outRect.set(edge, edge, space, space);
    }
}
