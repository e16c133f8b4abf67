/*
 * Collapses StaggeredGridLayoutManager's per-span visible positions into single values, so the
 * paging code can treat a grid like a list.
 */
package com.pelbetra.base.views;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Staggered grid layout for an EndlessRecyclerView. The visible positions are the lowest first and
 * the highest last visible position over all spans, or NO_POSITION when nothing is laid out.
 */
public class EndlessStaggeredGridLayoutManager extends StaggeredGridLayoutManager implements EndlessLayoutManager {

    public EndlessStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public int findFirstVisiblePosition() {
        int first = RecyclerView.NO_POSITION;
        // Passing null lets the superclass allocate a fresh array with one entry per span.
        // NO_POSITION entries, which come from empty spans, are skipped.
        for (int position : findFirstVisibleItemPositions(null)) {
            if (position != RecyclerView.NO_POSITION && (first == RecyclerView.NO_POSITION || position < first)) {
                first = position;
            }
        }
        return first;
    }

    @Override
    public int findLastVisiblePosition() {
        int last = RecyclerView.NO_POSITION;
        for (int position : findLastVisibleItemPositions(null)) {
            // Math.max alone is enough here because NO_POSITION is -1, which is below any real
            // position; e.g. spans [7, -1, 9] give 9.
            last = Math.max(last, position);
        }
        return last;
    }
}
