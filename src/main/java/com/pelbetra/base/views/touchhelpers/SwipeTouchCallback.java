/*
 * An ItemTouchHelper callback for left swipes only. It never moves rows and passes each finished
 * swipe to the listener as an adapter position. While a row slides left, it fills the uncovered
 * strip with the colour and draws the icon there. The paint and the icon are prepared once in the
 * constructor and reused for every frame.
 */
package com.pelbetra.base.views.touchhelpers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbetra.base.utils.AndroidUtils;

/**
 * Swipe a row to the left to act on it (e.g. delete): while swiping, the uncovered area is filled
 * with the color and shows the icon near the right edge. A completed swipe calls the listener with
 * the row's adapter position.
 */
public class SwipeTouchCallback extends ItemTouchHelper.SimpleCallback {

    public interface Listener {
        void onSwiped(int position);
    }

    private static final int ICON_MARGIN_DP = 24;

    private final Paint background = new Paint();
    private final Drawable icon;
    private final Listener listener;

    public SwipeTouchCallback(Context context, @ColorInt int color, @DrawableRes int iconRes, Listener listener) {
        super(0, ItemTouchHelper.LEFT);
        this.background.setColor(color);
        // The drawable is resolved once. If it comes back null, swipes still fill the colour but
        // draw no icon.
        this.icon = ContextCompat.getDrawable(context, iconRes);
        this.listener = listener;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        listener.onSwiped(viewHolder.getAdapterPosition());
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        View row = viewHolder.itemView;
        if (dX < 0) {
            // Fills exactly the strip the row has uncovered, from its right edge back by the swipe
            // distance.
            c.drawRect(row.getRight() + dX, row.getTop(), row.getRight(), row.getBottom(), background);
            if (icon != null) {
                int margin = AndroidUtils.dpToPx(ICON_MARGIN_DP);
                // Centres the icon vertically at its intrinsic size. For example, a 48px icon in a
                // 120px row starts 36px below the row's top.
                int top = row.getTop() + (row.getHeight() - icon.getIntrinsicHeight()) / 2;
                // The icon's right edge sits the margin in from the row's right edge.
                int right = row.getRight() - margin;
                icon.setBounds(right - icon.getIntrinsicWidth(), top, right, top + icon.getIntrinsicHeight());
                c.save();
                // The icon's position depends on the row's edge and not on dX, so it stays still.
                // The clip to the uncovered strip reveals it gradually as the row slides away.
                c.clipRect(row.getRight() + dX, row.getTop(), row.getRight(), row.getBottom());
                icon.draw(c);
                c.restore();
            }
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
