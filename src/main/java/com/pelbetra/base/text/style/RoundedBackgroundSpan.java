/*
 * Replaces the spanned characters with a rounded, colored box that holds the same text. getSize
 * reserves the text width plus padding on both sides. draw fills that box from the line's top to
 * its bottom, then draws the text one padding in from the left.
 */
package com.pelbetra.base.text.style;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.pelbetra.base.utils.AndroidUtils;

/**
 * Draws the spanned text as a pill: the text in one color on a rounded background of another,
 * with some padding on each side.
 */
public class RoundedBackgroundSpan extends ReplacementSpan {

    private static final int CORNER_RADIUS_DP = 8;
    private static final int PADDING_DP = 6;

    private final int backgroundColor;
    private final int textColor;

    public RoundedBackgroundSpan(@ColorInt int backgroundColor, @ColorInt int textColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // fm is left untouched, so the line keeps the text's own height. For example, at density
        // 2.0 a run measuring 40.4 px gets 40 + 2 × 12 = 64 px.
        return Math.round(paint.measureText(text, start, end)) + 2 * AndroidUtils.dpToPx(PADDING_DP);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        int padding = AndroidUtils.dpToPx(PADDING_DP);
        float radius = AndroidUtils.dpToPx(CORNER_RADIUS_DP);
        float width = paint.measureText(text, start, end);
        RectF rect = new RectF(x, top, x + width + 2 * padding, bottom);

        int originalColor = paint.getColor();
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + padding, y, paint);
        // The paint is shared with the rest of the line's text, so its color must be restored.
        paint.setColor(originalColor);
    }
}
