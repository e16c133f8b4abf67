/*
 * Lets a screen supply its own enter and exit animation pairs. An implementer returns a
 * CustomTransition from each method, and the value class only carries two animation resource ids
 * for the caller to apply.
 */
package com.pelbetra.base.activities;

import androidx.annotation.AnimRes;

/**
 * A screen with its own open and close animations. LanteniaActivity plays onTransitionIn when the
 * screen is created and onTransitionOut when it finishes.
 */
public interface ActivityTransitioner {

    CustomTransition onTransitionIn();

    CustomTransition onTransitionOut();

    /**
     * An enter and exit animation pair for overridePendingTransition; 0 means no animation for that
     * side.
     */
    class CustomTransition {

        /**
         * Both ids are set once in the constructor and never change, so one instance can be
         * returned on every call.
         */
        private final int enterAnim;
        private final int exitAnim;

        public CustomTransition(@AnimRes int enterAnim, @AnimRes int exitAnim) {
            this.enterAnim = enterAnim;
            this.exitAnim = exitAnim;
        }

        @AnimRes
        public int getEnterAnim() {
            return enterAnim;
        }

        @AnimRes
        public int getExitAnim() {
            return exitAnim;
        }
    }
}
