/*
 * Runs a two-step like animation on a view: it scales up, then an end action scales it back to
 * normal size.
 */
package com.pelbetra.base.utils;

import android.view.View;

public final class PostUtils {

    private static final float LIKE_SCALE = 1.3f;
    private static final long LIKE_HALF_DURATION = 120L;

    private PostUtils() {
        throw new AssertionError("Cannot instantiate");
    }

    /**
     * Immediate feedback for a like tap: the tapped view pops up to 130% and back.
     */
    public static void like(final View view) {
        // A running animation is cancelled first, so a repeated tap restarts from the current
        // scale; a cancelled animation's end action does not run, so no leftover shrink follows.
        view.animate().cancel();
        view.animate()
                .scaleX(LIKE_SCALE)
                .scaleY(LIKE_SCALE)
                .setDuration(LIKE_HALF_DURATION)
                .withEndAction(() -> view.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(LIKE_HALF_DURATION)
                        .start())
                .start();
    }
}
