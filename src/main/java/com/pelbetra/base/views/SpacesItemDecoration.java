/*
 * Gives every grid item the same inset on all four sides, half of the configured space. Two
 * neighbours therefore end up one full space apart, while the outer edge of the grid gets only
 * half.
 */
package com.pelbetra.base.views;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps around the cards of a grid: each item gets half the space on every side, so two
 * neighbours are one space apart.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    /**
     * @param space the gap between two items, in px
     */
    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Integer division: a space of 8 gives 4 px per side, 8 between items; a space of 5 gives
        // 2 px per side, only 4 between items.
        int half = space / 2;
        outRect.set(half, half, half, half);
    }
}
