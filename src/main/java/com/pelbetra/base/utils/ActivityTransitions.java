/*
 * Supplies the enter and exit animation pairs used for activity transitions, each call returning a
 * new CustomTransition. slideUpEnter and slideDownExit mirror each other: one animates in from the
 * bottom when opening, the other animates out to the bottom when closing.
 */
package com.pelbetra.base.utils;

import com.pelbetra.base.R;
import com.pelbetra.base.activities.ActivityTransitioner.CustomTransition;

/**
 * The activity transitions in use, as enter and exit animation pairs for
 * overridePendingTransition. 0 means no animation for that side.
 */
public final class ActivityTransitions {

    private ActivityTransitions() {
        // Throwing here also stops creation by reflection; the class offers only static factories.
        throw new AssertionError("Cannot instantiate");
    }

    /**
     * The opening activity slides up from the bottom over the one below, which stays put.
     */
    public static CustomTransition slideUpEnter() {
        return new CustomTransition(R.anim.abc_slide_in_bottom, 0);
    }

    /**
     * The closing activity slides down out of the screen, uncovering the one below, which stays
     * put.
     */
    public static CustomTransition slideDownExit() {
        return new CustomTransition(0, R.anim.abc_slide_out_bottom);
    }

    /**
     * No animation on either side; the screen animates its own content.
     */
    public static CustomTransition stay() {
        return new CustomTransition(0, 0);
    }
}
