/*
 * Pads every RecyclerView item by the same pixel count on all four sides; the value is applied as
 * given, with no dp conversion.
 */
package com.evdadex.share.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Leaves the given number of pixels around every item. */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offsets add up between neighbours: with space 8, two adjacent items end up 16 pixels
        // apart.
        outRect.set(space, space, space, space);
    }
}
