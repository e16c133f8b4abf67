/*
 * RecyclerView that asks its owner for more items as the user scrolls near the end, and reports
 * when the list reaches the top. The constructor installs an EndlessLinearLayoutManager and a
 * ScrollListener. On each scroll the listener reads the last visible position through the
 * EndlessLayoutManager and calls OnLoadMoreListener while isLoadingMore is false. The view never
 * sets isLoadingMore itself, so the owner should set it while a load runs and clear it afterwards
 * to avoid repeated requests. smoothToTop shortens long scroll-ups by jumping close to the top
 * before animating.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class EndlessRecyclerView extends RecyclerView {

    private static final int THRESHOLD_LOAD_MORE = 10;
    private static final int THRESHOLD_SMOOTH_SCROLL_JUMP = 5;

    private OnLoadMoreListener onLoadMoreListener;
    private boolean isLoadingMore;

    private OnPositionListener onScrollPositionListener;

    /**
     * Null means RecyclerView's default fading edge strength is used.
     */
    private Float topEdge = null;
    private Float bottomEdge = null;

    /**
     * Mirrors the state delivered to ScrollListener.onScrollStateChanged, and getScrollState
     * returns this copy.
     */
    private int scrollState;

    public EndlessRecyclerView(Context context) {
        this(context, null);
    }

    public EndlessRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EndlessRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setLayoutManager(new EndlessLinearLayoutManager(context));
        addOnScrollListener(new ScrollListener());
    }

    public boolean hasEndlessLayoutManager() {
        return getLayoutManager() instanceof EndlessLayoutManager;
    }

    public EndlessLayoutManager getEndlessLayoutManager() {
        return (EndlessLayoutManager) getLayoutManager();
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public OnLoadMoreListener getOnLoadMoreListener() {
        return onLoadMoreListener;
    }

    public void setLoadingMore(boolean loadingMore) {
        isLoadingMore = loadingMore;
    }

    public boolean isLoadingMore() {
        return isLoadingMore;
    }

    public void setOnPositionListener(OnPositionListener onPositionListener) {
        this.onScrollPositionListener = onPositionListener;
    }

    public OnPositionListener getOnPositionListener() {
        return onScrollPositionListener;
    }

    /**
     * Public so that the static ScrollListener can store the state.
     */
    public void setScrollState(int scrollState) {
        this.scrollState = scrollState;
    }

    @Override
    public int getScrollState() {
        return scrollState;
    }

    public void setFadingEdgeStrength(float top, float bottom) {
        topEdge = top;
        bottomEdge = bottom;
    }

    @Override
    protected float getTopFadingEdgeStrength() {
        if (topEdge != null) {
            return topEdge;
        }
        return super.getTopFadingEdgeStrength();
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        if (bottomEdge != null) {
            return bottomEdge;
        }
        return super.getBottomFadingEdgeStrength();
    }

    public void smoothToTop() {
        // A zero vertical offset means the list is already at the top, so the listener is told at
        // once and no scroll starts.
        if (computeVerticalScrollOffset() == 0) {
            // already at the top
            if (getOnPositionListener() != null) {
                getOnPositionListener().onScrolledToTop();
            }
            return;
        }

        // not at the top
        if (getAdapter() == null) {
            return;
        }
        int itemCount = getAdapter().getItemCount();
        if (itemCount <= 0) {
            // no items available
            return;
        }
        // Avoids restarting an animation that is already in progress.
        if (getLayoutManager().isSmoothScrolling()) {
            // already scrolling up
            return;
        }
        // For long distances the view first moves instantly to position 5, so the animation covers
        // at most about five items; for example, a first visible position of 40 jumps to 5 and
        // then animates to 0.
        if (itemCount > THRESHOLD_SMOOTH_SCROLL_JUMP && getEndlessLayoutManager().findFirstVisiblePosition() > THRESHOLD_SMOOTH_SCROLL_JUMP) {
            scrollToPosition(THRESHOLD_SMOOTH_SCROLL_JUMP);
        }
        smoothScrollToPosition(0);
    }

    public void smoothToTop(OnPositionListener onPositionListener) {
        // Replaces the stored listener, which keeps receiving onScrolledToTop callbacks from later
        // scrolls as well.
        setOnPositionListener(onPositionListener);
        smoothToTop();
    }

    public static class ScrollListener extends OnScrollListener {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            // The listener is public and static, so it checks the type before casting.
            if (recyclerView instanceof EndlessRecyclerView == false) {
                return;
            }
            EndlessRecyclerView recView = (EndlessRecyclerView) recyclerView;
            recView.setScrollState(newState);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (recyclerView instanceof EndlessRecyclerView == false) {
                return;
            }
            EndlessRecyclerView recView = (EndlessRecyclerView) recyclerView;

            if (!recView.hasEndlessLayoutManager()) {
                return;
            }

            EndlessLayoutManager elm = recView.getEndlessLayoutManager();

            final int itemCount = recyclerView.getAdapter().getItemCount();
            int lastVisible = elm.findLastVisiblePosition();

            if (recView.getOnLoadMoreListener() != null && !recView.isLoadingMore()) {
                // Fires past the later of the halfway point and ten items from the end, and only
                // on downward scrolls; with 100 items the last visible position must be above 90,
                // and with 12 items above 6.
                if (lastVisible > Math.max(itemCount / 2, itemCount - THRESHOLD_LOAD_MORE) && dy > 0) {
                    recView.getOnLoadMoreListener().onLoadMore();
                }
            }

            // Notifies on each scroll event that lands at offset zero.
            if (recView.getOnPositionListener() != null && recView.computeVerticalScrollOffset() == 0) {
                recView.getOnPositionListener().onScrolledToTop();
            }
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnPositionListener {
        void onScrolledToTop();
    }
}
