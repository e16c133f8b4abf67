/*
 * Stand-in for HintCase's ContentHolderAnimator (com.joanfuentes:HintCase is served by no
 * registry): animates the hint block's alpha between two values.
 */
package com.joanfuentes.hintcase;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

public abstract class ContentHolderAnimator {
    public static final int DEFAULT_ANIMATION_DURATION_IN_MILLISECONDS = 300;

    private final float fromAlpha;
    private final float toAlpha;

    protected ContentHolderAnimator(float fromAlpha, float toAlpha) {
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
    }

    ValueAnimator getAnimator(View view) {
        view.setAlpha(fromAlpha);
        final ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, fromAlpha, toAlpha);
        animator.setDuration(DEFAULT_ANIMATION_DURATION_IN_MILLISECONDS);
        return animator;
    }
}
