/*
 * Part of the HintCase stand-in (com.joanfuentes:HintCase is served by no registry): the
 * full-screen overlay. It paints the background colour with the shape cut out around the target,
 * places the hint block in the larger free space above or below the target, and closes the hint
 * on a tap (passing the tap to a clickable target when it lands inside the shape).
 */
package com.joanfuentes.hintcase;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

@SuppressLint("ViewConstructor")
class HintCaseView extends FrameLayout {
    private final HintCase hintCase;
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] location = new int[2];
    private View contentView;

    HintCaseView(Context context, HintCase hintCase) {
        super(context);
        this.hintCase = hintCase;
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setWillNotDraw(false);
        setClickable(true);
    }

    void setContentView(View view) {
        contentView = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        final View target = hintCase.getTarget();
        if (target == null) return;

        getLocationInWindow(location);
        final int originX = location[0];
        final int originY = location[1];
        target.getLocationInWindow(location);
        final float targetLeft = location[0] - originX;
        final float targetTop = location[1] - originY;
        final float targetBottom = targetTop + target.getHeight();
        final Shape shape = hintCase.getShape();
        if (shape != null) {
            shape.setBounds(targetLeft, targetTop, targetLeft + target.getWidth(), targetBottom);
        }

        if (contentView != null) {
            final int height = contentView.getMeasuredHeight();
            final int spaceAbove = (int) targetTop;
            final int spaceBelow = getHeight() - (int) targetBottom;
            final int contentTop = spaceBelow >= spaceAbove
                    ? (int) targetBottom
                    : Math.max(0, (int) targetTop - height);
            contentView.layout(0, contentTop, getWidth(), contentTop + height);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(hintCase.getBackgroundColor());
        final Shape shape = hintCase.getShape();
        if (shape != null) {
            shape.draw(canvas, clearPaint);
        }
        canvas.restoreToCount(saved);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            final Shape shape = hintCase.getShape();
            final View target = hintCase.getTarget();
            final boolean onTarget = hintCase.isTargetClickable() && target != null && shape != null
                    && shape.isInside(event.getX(), event.getY());
            hintCase.hide();
            if (onTarget) {
                target.performClick();
            }
        }
        return true;
    }
}
