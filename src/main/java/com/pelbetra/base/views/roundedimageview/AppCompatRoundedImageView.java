/*
 * Clips the image content to an oval or to a rounded rectangle inside the padding. The clip path
 * is rebuilt on every draw from the current size. With neither option set, the view draws exactly
 * like a plain image view.
 */
package com.pelbetra.base.views.roundedimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelbetra.base.R;

/**
 * An image view whose content is clipped to rounded corners, or to an oval. Layout attributes:
 * {@code riv_corner_radius} (dimension, default 0) and {@code riv_oval} (boolean, default false).
 * The background is drawn unclipped.
 */
public class AppCompatRoundedImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    private float cornerRadius;
    private boolean oval;

    public AppCompatRoundedImageView(Context context) {
        this(context, null);
    }

    public AppCompatRoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppCompatRoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A view created in code has no attributes, so the radius stays 0, oval stays false and
        // nothing is clipped.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AppCompatRoundedImageView, defStyleAttr, 0);
            cornerRadius = array.getDimension(R.styleable.AppCompatRoundedImageView_riv_corner_radius, 0f);
            oval = array.getBoolean(R.styleable.AppCompatRoundedImageView_riv_oval, false);
            array.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Skips the path work when there is nothing to round.
        if (!oval && cornerRadius <= 0f) {
            super.onDraw(canvas);
            return;
        }
        // The bounds follow the padding, so the rounding applies to the image area and not the
        // outer edge. For example, a 100px-wide view with 10px padding on each side clips
        // horizontally to 10..90.
        bounds.set(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        clipPath.reset();
        if (oval) {
            // oval takes precedence over the radius when both are set.
            clipPath.addOval(bounds, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        }
        // Restoring to the saved count removes the clip again, so whatever is drawn after onDraw
        // is not cut.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
