/*
 * Stand-in for the Adjust SDK's Adjust entry point (com.adjust.sdk:adjust-android is served by no
 * registry reached here): no attribution service; onCreate only keeps the config, and events are
 * accepted and dropped.
 */
package com.adjust.sdk;

public class Adjust {
    private static volatile AdjustConfig config;

    private Adjust() {
    }

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static void trackEvent(AdjustEvent event) {
    }
}
