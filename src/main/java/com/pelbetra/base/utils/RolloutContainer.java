/*
 * Holds the feature flags as public final fields, each a Flag fixed when the container is built.
 * Callers read isEnabled() on the container that RoxService hands back.
 */
package com.pelbetra.base.utils;

/**
 * The app's feature flags, registered with {@link RoxService} under the "android" namespace.
 * There is no remote flag service, so every flag keeps its default.
 */
public class RolloutContainer {

    /**
     * The membership options of the slide menu, for communities with a membership.
     */
    public final Flag membershipV2 = new Flag(false);

    /**
     * Live reactions on live posts.
     */
    public final Flag reactions = new Flag(false);

    /**
     * A boolean feature flag.
     */
    public static class Flag {
        /**
         * Set once in the constructor and never changed, so a flag keeps its default for the
         * object's whole life.
         */
        private final boolean enabled;

        public Flag(boolean defaultValue) {
            this.enabled = defaultValue;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }
}
