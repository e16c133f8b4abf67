/*
 * Stand-in for the Twitter Kit's Twitter entry point (twitter-core is served by no registry):
 * no Twitter service here; initialize only keeps the config for TwitterCore.
 */
package com.twitter.sdk.android.core;

public class Twitter {
    private static volatile TwitterConfig config;

    private Twitter() {
    }

    public static void initialize(TwitterConfig twitterConfig) {
        config = twitterConfig;
    }

    static TwitterConfig getConfig() {
        return config;
    }
}
