/*
 * Adapts LinearLayoutManager to EndlessLayoutManager by forwarding to its own visible-item
 * lookups. Those lookups return RecyclerView.NO_POSITION when no item is visible.
 */
package com.pelbetra.base.views;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical list layout for an EndlessRecyclerView.
 */
public class EndlessLinearLayoutManager extends LinearLayoutManager implements EndlessLayoutManager {

    /**
     * Uses the superclass defaults: vertical and not reversed.
     */
    public EndlessLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public int findFirstVisiblePosition() {
        return findFirstVisibleItemPosition();
    }

    @Override
    public int findLastVisiblePosition() {
        return findLastVisibleItemPosition();
    }
}
