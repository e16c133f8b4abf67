/*
 * An ItemTouchHelper callback for a chat list that allows only leftward swipes and drags a
 * holder's inner container by at most a quarter of its width. When a swipe completes, the
 * container slides back to zero and the adapter rebinds the row, so it is not removed.
 */
package com.pelbetra.base.views.touchhelpers;

import android.animation.Animator;
import android.graphics.Canvas;
import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbetra.base.adapters.GroupChatAdapter;
import com.pelbetra.base.animation.BaseAnimatorListener;
import com.pelbetra.base.views.AbstractChatViewHolder;

public class ChatTouchCallback extends ItemTouchHelper.SimpleCallback {

    private static final int THRESHOLD = 4;

    protected GroupChatAdapter adapter;
    protected RecyclerView.ViewHolder viewHolder;

    public ChatTouchCallback(GroupChatAdapter adapter) {
        // Drag flags of 0 turn dragging off; only START and LEFT swipes are allowed.
        super(0, ItemTouchHelper.START | ItemTouchHelper.LEFT);
        this.adapter = adapter;
    }

    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {
        // One tenth of the default escape velocity, so a light fling is enough to count as a
        // swipe.
        return defaultValue * 0.1f;
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        // A swipe completes once the row has moved a quarter of its width.
        return .25f;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int dir) {
        // Stored so the close-animation listener can reach this holder; a later swipe replaces it.
        this.viewHolder = viewHolder;
        animateClose(getContainer(viewHolder));
    }

    @Override
    public void onChildDraw(final Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {

        View container = getContainer(viewHolder);
        if (container != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                container.setElevation(0);
            }

            // Only offsets under 300 px are drawn, so past that the container keeps its last drawn
            // position.
            if (Math.abs(dX) < 300f) {
                // Limit the swipe to a quarter of the container's width
                dX = Math.max(dX, container.getWidth() * -1 / THRESHOLD);
                getDefaultUIUtil().onDraw(c, recyclerView, container, dX, dY, actionState,
                        isCurrentlyActive);
            }
        }

        // Passes 0 for dX, so the item view itself is never shifted; only the container moves.
        getDefaultUIUtil().onDrawOver(c, recyclerView, viewHolder.itemView, 0, dY, actionState,
                isCurrentlyActive);
    }

    private View getContainer(RecyclerView.ViewHolder viewHolder) {
        View container = null;
        // Holders that are not chat holders give null, which skips both the drawing and the close
        // animation.
        if (viewHolder != null && viewHolder instanceof AbstractChatViewHolder) {
            AbstractChatViewHolder holder = (AbstractChatViewHolder) viewHolder;
            container = holder.getContainer();
        }
        return container;
    }

    /**
     * Holds the holder back from recycling during the 100 ms slide, then releases it and notifies
     * the adapter so the swiped row is rebound.
     */
    private synchronized void animateClose(final View container) {
        if (container != null) {
            container.animate()
                    .translationX(0)
                    .setDuration(100)
                    .setListener(new BaseAnimatorListener() {
                        @Override
                        public synchronized void onAnimationStart(Animator animation) {
                            if (viewHolder != null) {
                                viewHolder.setIsRecyclable(false);
                            }
                        }

                        @Override
                        public synchronized void onAnimationEnd(Animator animation) {
                            if (viewHolder != null) {
                                viewHolder.setIsRecyclable(true);
                                adapter.notifyItemChanged(viewHolder.getAdapterPosition());
                            }
                        }
                    });
        }
    }
}
