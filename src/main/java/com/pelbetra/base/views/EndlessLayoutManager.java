/*
 * Common view of the first and last visible adapter positions, whatever layout arranges the items.
 */
package com.pelbetra.base.views;

/**
 * Layout manager of an EndlessRecyclerView, which watches the visible positions to page in more
 * items.
 */
public interface EndlessLayoutManager {

    int findFirstVisiblePosition();

    int findLastVisiblePosition();
}
