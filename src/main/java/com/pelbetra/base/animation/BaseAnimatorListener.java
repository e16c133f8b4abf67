/*
 * Lets an anonymous listener handle, for example, only the end of an animation by overriding
 * onAnimationEnd, while the other three callbacks do nothing.
 */
package com.pelbetra.base.animation;

import android.animation.Animator;

/**
 * An animator listener with empty callbacks; subclasses override only those they need.
 */
public abstract class BaseAnimatorListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
