/*
 * Watches every global layout pass while attached and measures how far the visible window frame
 * stops short of the root view's height. That gap becomes an open or closed keyboard state. The
 * listener is added on attach and removed on detach, so callbacks come only while the view is in a
 * window. The last state is kept in keyboardOpen, and only changes of it are forwarded.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

/**
 * Root layout that reports when the soft keyboard opens or closes, judged from how much of the
 * window the keyboard covers.
 */
public class KeyboardRelativeLayout extends RelativeLayout {

    /**
     * Share of the screen height the visible window must lose to count as an open keyboard.
     */
    private static final float KEYBOARD_RATIO = 0.15f;

    /**
     * Reused on every layout pass, so no new Rect is allocated each time.
     */
    private final Rect visibleFrame = new Rect();
    private Listener listener;
    /**
     * Starts false, so a layout pass with the keyboard already closed reports nothing.
     */
    private boolean keyboardOpen;

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> {
        getWindowVisibleDisplayFrame(visibleFrame);
        int screenHeight = getRootView().getHeight();
        // For example, a root 2000 px tall with the frame ending at 1200 loses 800 px. That is
        // above 2000 × 0.15 = 300, so the keyboard counts as open; a loss of 100 px stays below
        // and counts as closed.
        boolean open = screenHeight - visibleFrame.bottom > screenHeight * KEYBOARD_RATIO;
        // Only changes are reported, not every layout pass.
        if (open != keyboardOpen) {
            keyboardOpen = open;
            if (listener != null) {
                listener.onKeyboardChanged(open);
            }
        }
    };

    public KeyboardRelativeLayout(Context context) {
        this(context, null);
    }

    public KeyboardRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        super.onDetachedFromWindow();
    }

    public interface Listener {
        /**
         * @param isOpening true when the keyboard opened, false when it closed
         */
        void onKeyboardChanged(boolean isOpening);
    }
}
