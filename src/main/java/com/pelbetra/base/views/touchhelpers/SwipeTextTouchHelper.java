/*
 * An ItemTouchHelper callback for left swipes only. It never moves rows and reports each finished
 * swipe to the listener. While a row slides left, it paints a grey strip behind it with the label
 * in white. The paints are set up once in the constructor and reused for every frame.
 */
package com.pelbetra.base.views.touchhelpers;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbetra.base.utils.AndroidUtils;

/**
 * Swipe a row to the left to act on it (e.g. archive): while swiping, the uncovered area shows the
 * action's label near the right edge. A completed swipe calls the listener with the row's adapter
 * position.
 */
public class SwipeTextTouchHelper extends ItemTouchHelper.SimpleCallback {

    public interface Listener {
        void onSwiped(int position);
    }

    private static final int TEXT_SIZE_DP = 14;
    private static final int TEXT_MARGIN_DP = 24;

    private final String text;
    private final Listener listener;
    private final Paint background = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SwipeTextTouchHelper(String text, Listener listener) {
        // No drag directions and only LEFT for swiping, so rows can be swiped but never reordered.
        super(0, ItemTouchHelper.LEFT);
        this.text = text;
        this.listener = listener;
        this.background.setColor(Color.LTGRAY);
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setTextSize(AndroidUtils.dpToPx(TEXT_SIZE_DP));
        // Right alignment makes the x passed to drawText the label's right end, so the margin is
        // measured from the row's right edge.
        this.textPaint.setTextAlign(Paint.Align.RIGHT);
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
        // dX is negative only while the row is shifted left; at 0 nothing extra is drawn.
        if (dX < 0) {
            c.save();
            // The clip to the uncovered strip hides the part of the label not yet revealed. For
            // example, with a dX of -40 only the rightmost 40px are painted.
            c.clipRect(row.getRight() + dX, row.getTop(), row.getRight(), row.getBottom());
            c.drawRect(row.getRight() + dX, row.getTop(), row.getRight(), row.getBottom(), background);
            // Centres the text vertically. For example, with an ascent of -10 and a descent of 3,
            // the sum is -7, so the baseline sits 3.5px below the row's middle.
            float baseline = row.getTop() + row.getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
            c.drawText(text, row.getRight() - AndroidUtils.dpToPx(TEXT_MARGIN_DP), baseline, textPaint);
            c.restore();
        }
        // super shifts the row by dX; the strip drawn first stays beneath it and shows where the
        // row has moved away.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
