/*
 * Stand-in for the Twitter Kit's TwitterAuthToken (twitter-core is served by no registry): a
 * user's OAuth 1.0a token and token secret.
 */
package com.twitter.sdk.android.core;

public class TwitterAuthToken {
    public final String token;
    public final String secret;

    public TwitterAuthToken(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }
}
