/*
 * Stand-in for the Twitter Kit's TwitterCore (twitter-core is served by no registry): no
 * Twitter service here; hands out the auth config given to Twitter.initialize and an API client
 * whose calls report failure.
 */
package com.twitter.sdk.android.core;

public class TwitterCore {
    private static volatile TwitterCore instance;

    private final TwitterApiClient apiClient = new TwitterApiClient();

    private TwitterCore() {
    }

    public static TwitterCore getInstance() {
        if (instance == null) {
            synchronized (TwitterCore.class) {
                if (instance == null) {
                    instance = new TwitterCore();
                }
            }
        }
        return instance;
    }

    public TwitterAuthConfig getAuthConfig() {
        final TwitterConfig config = Twitter.getConfig();
        return config != null ? config.twitterAuthConfig : null;
    }

    public TwitterApiClient getApiClient() {
        // Always this one client; Twitter Kit picks one for the active or guest session.
        return apiClient;
    }
}
