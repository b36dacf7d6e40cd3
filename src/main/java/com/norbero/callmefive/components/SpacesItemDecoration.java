/*
 * Adds a fixed spacing offset to every RecyclerView item except the first: on the left for
 * horizontal linear layouts, and on top for everything else.
 */
package com.norbero.callmefive.components;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a fixed gap, in pixels, between consecutive items: before every item but the first,
 * along the list's orientation.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Position 0 gets no offset, and neither does a view that has no adapter position
        // (NO_POSITION, -1). For example, with space 16, item 1 gets 16 px above it and item 0
        // gets none.
        if (parent.getChildAdapterPosition(view) <= 0) {
            return;
        }
        // GridLayoutManager extends LinearLayoutManager, so one-row grids are covered too.
        boolean isHorizontal = parent.getLayoutManager() instanceof LinearLayoutManager
                && ((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == RecyclerView.HORIZONTAL;
        if (isHorizontal) {
            outRect.left = space;
        } else {
            outRect.top = space;
        }
    }
}
