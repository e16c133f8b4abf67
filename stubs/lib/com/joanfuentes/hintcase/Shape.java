/*
 * Stand-in for HintCase's Shape (com.joanfuentes:HintCase is served by no registry): the
 * cut-out drawn around the target, sized to the target's bounds and scaled by an animation
 * progress from 0 (closed) to 1 (fully open).
 */
package com.joanfuentes.hintcase;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public abstract class Shape {
    private final RectF bounds = new RectF();
    private float progress = 1f;

    void setBounds(float left, float top, float right, float bottom) {
        bounds.set(left, top, right, bottom);
    }

    void setProgress(float progress) {
        this.progress = progress;
    }

    /** The target's bounds in the overlay's coordinates. */
    protected RectF getBounds() {
        return bounds;
    }

    protected float getProgress() {
        return progress;
    }

    /** Draws the cut-out with the given paint, which clears the overlay's background. */
    public abstract void draw(Canvas canvas, Paint paint);

    public abstract boolean isInside(float x, float y);
}
