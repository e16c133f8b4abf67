/*
 * Stand-in for HintCase's RectangularShape (com.joanfuentes:HintCase is served by no registry):
 * a rectangle around the target that grows from its centre as the progress rises.
 */
package com.joanfuentes.hintcase;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class RectangularShape extends Shape {
    private final RectF current = new RectF();

    @Override
    public void draw(Canvas canvas, Paint paint) {
        canvas.drawRect(currentRect(), paint);
    }

    @Override
    public boolean isInside(float x, float y) {
        return getBounds().contains(x, y);
    }

    private RectF currentRect() {
        final RectF bounds = getBounds();
        final float halfWidth = bounds.width() / 2f * getProgress();
        final float halfHeight = bounds.height() / 2f * getProgress();
        current.set(bounds.centerX() - halfWidth, bounds.centerY() - halfHeight,
                bounds.centerX() + halfWidth, bounds.centerY() + halfHeight);
        return current;
    }
}
