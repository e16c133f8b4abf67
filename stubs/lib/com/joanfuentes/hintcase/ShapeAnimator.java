/*
 * Stand-in for HintCase's ShapeAnimator (com.joanfuentes:HintCase is served by no registry):
 * animates a shape's progress between two values while the overlay redraws.
 */
package com.joanfuentes.hintcase;

import android.animation.ValueAnimator;
import android.view.View;

public abstract class ShapeAnimator {
    public static final int DEFAULT_ANIMATION_DURATION_IN_MILLISECONDS = 300;

    private final float fromProgress;
    private final float toProgress;

    protected ShapeAnimator(float fromProgress, float toProgress) {
        this.fromProgress = fromProgress;
        this.toProgress = toProgress;
    }

    ValueAnimator getAnimator(final View view, final Shape shape) {
        shape.setProgress(fromProgress);
        final ValueAnimator animator = ValueAnimator.ofFloat(fromProgress, toProgress);
        animator.setDuration(DEFAULT_ANIMATION_DURATION_IN_MILLISECONDS);
        animator.addUpdateListener(animation -> {
            shape.setProgress((float) animation.getAnimatedValue());
            view.invalidate();
        });
        return animator;
    }
}
