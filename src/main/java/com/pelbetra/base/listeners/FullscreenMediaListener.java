package com.pelbetra.base.listeners;

import android.view.MotionEvent;

import com.pelbetra.base.activities.FullscreenMediaActivity;

/**
 * Implemented by the fullscreen media activity, for the media pages it shows.
 */
public interface FullscreenMediaListener {

    /**
     * Touches on the media, for the activity's swipe-to-dismiss.
     */
    void setTouches(MotionEvent event);

    /**
     * Shows or hides the activity's controls over the media.
     */
    void setStateForHUD(FullscreenMediaActivity.StateHUD state);
}
