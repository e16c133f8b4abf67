/*
 * Stand-in for HintCase (com.joanfuentes:HintCase is served by no registry): shows a tip over
 * the screen as an overlay in the given root view (the window's decor view), highlighting a
 * target with a cut-out shape and showing a hint block next to it. A tap anywhere closes it and
 * then calls the OnClosedListener.
 */
package com.joanfuentes.hintcase;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class HintCase {
    private static final int DEFAULT_BACKGROUND_COLOR = 0xCC000000;

    public interface OnClosedListener {
        void onClosed();
    }

    private final ViewGroup parent;
    private View target;
    private Shape shape;
    private boolean targetClickable;
    private ShapeAnimator showShapeAnimator;
    private ShapeAnimator hideShapeAnimator;
    private ContentHolder contentHolder;
    private ContentHolderAnimator showContentHolderAnimator;
    private ContentHolderAnimator hideContentHolderAnimator;
    private OnClosedListener onClosedListener;
    private int backgroundColor = DEFAULT_BACKGROUND_COLOR;

    private HintCaseView hintCaseView;
    private View contentView;
    private boolean closing;

    public HintCase(View view) {
        this.parent = (ViewGroup) view;
    }

    /** Highlights the target without a cut-out. */
    public HintCase setTarget(View target, boolean isTargetClickable) {
        return setTarget(target, null, isTargetClickable);
    }

    public HintCase setTarget(View target, Shape shape, boolean isTargetClickable) {
        this.target = target;
        this.shape = shape;
        this.targetClickable = isTargetClickable;
        return this;
    }

    public HintCase setShapeAnimators(ShapeAnimator showShapeAnimator, ShapeAnimator hideShapeAnimator) {
        this.showShapeAnimator = showShapeAnimator;
        this.hideShapeAnimator = hideShapeAnimator;
        return this;
    }

    public HintCase setHintBlock(ContentHolder contentHolder, ContentHolderAnimator showAnimator,
                                 ContentHolderAnimator hideAnimator) {
        this.contentHolder = contentHolder;
        this.showContentHolderAnimator = showAnimator;
        this.hideContentHolderAnimator = hideAnimator;
        return this;
    }

    public HintCase setOnClosedListener(OnClosedListener onClosedListener) {
        this.onClosedListener = onClosedListener;
        return this;
    }

    public HintCase setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public void show() {
        if (hintCaseView != null) return;
        hintCaseView = new HintCaseView(parent.getContext(), this);
        if (contentHolder != null) {
            contentView = contentHolder.getView(parent.getContext(), this, hintCaseView);
            hintCaseView.setContentView(contentView);
        }
        parent.addView(hintCaseView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        final List<Animator> animators = new ArrayList<>();
        if (shape != null && showShapeAnimator != null) {
            animators.add(showShapeAnimator.getAnimator(hintCaseView, shape));
        }
        if (contentView != null && showContentHolderAnimator != null) {
            animators.add(showContentHolderAnimator.getAnimator(contentView));
        }
        if (!animators.isEmpty()) {
            final AnimatorSet set = new AnimatorSet();
            set.playTogether(animators);
            set.start();
        }
    }

    /** Closes the hint: runs the hide animators, removes the overlay and calls the listener. */
    public void hide() {
        if (hintCaseView == null || closing) return;
        closing = true;

        final List<Animator> animators = new ArrayList<>();
        if (shape != null && hideShapeAnimator != null) {
            animators.add(hideShapeAnimator.getAnimator(hintCaseView, shape));
        }
        if (contentView != null && hideContentHolderAnimator != null) {
            animators.add(hideContentHolderAnimator.getAnimator(contentView));
        }
        if (animators.isEmpty()) {
            close();
            return;
        }
        final AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                close();
            }
        });
        set.start();
    }

    private void close() {
        parent.removeView(hintCaseView);
        hintCaseView = null;
        contentView = null;
        closing = false;
        if (onClosedListener != null) {
            onClosedListener.onClosed();
        }
    }

    View getTarget() {
        return target;
    }

    Shape getShape() {
        return shape;
    }

    boolean isTargetClickable() {
        return targetClickable;
    }

    int getBackgroundColor() {
        return backgroundColor;
    }
}
