/*
 * Stand-in for HintCaseAssets' CircularShape (com.joanfuentes:HintCaseAssets is served by no
 * registry): a circle around the target's centre, wide enough to enclose the target, whose
 * radius grows with the progress.
 */
package com.joanfuentes.hintcaseassets.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.joanfuentes.hintcase.Shape;

public class CircularShape extends Shape {

    @Override
    public void draw(Canvas canvas, Paint paint) {
        final RectF bounds = getBounds();
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), fullRadius() * getProgress(), paint);
    }

    @Override
    public boolean isInside(float x, float y) {
        final RectF bounds = getBounds();
        return Math.hypot(x - bounds.centerX(), y - bounds.centerY()) <= fullRadius();
    }

    private float fullRadius() {
        final RectF bounds = getBounds();
        return (float) Math.hypot(bounds.width(), bounds.height()) / 2f;
    }
}
