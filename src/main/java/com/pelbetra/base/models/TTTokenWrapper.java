/*
 * Captures a Twitter session's user, its token pair and OAuth Echo headers when it is built. The
 * constructor signs a verify-credentials request with the app's auth config from TwitterCore and
 * the session's token. It then keeps only the two header values it needs, so the object holds
 * fixed strings afterwards.
 */
package com.pelbetra.base.models;

import com.twitter.sdk.android.core.OAuthSigning;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;

import java.util.Map;

/**
 * The Twitter login result as the sign-up and sign-in flows pass it on. Provider and credentials
 * are the OAuth Echo headers with which the server verifies the session with Twitter.
 */
public class TTTokenWrapper {

    private static final String HEADER_PROVIDER = "X-Auth-Service-Provider";
    private static final String HEADER_CREDENTIALS = "X-Verify-Credentials-Authorization";

    private final String userId;
    private final String username;
    private final String token;
    private final String secret;
    private final String provider;
    private final String credentials;

    public TTTokenWrapper(TwitterSession session) {
        TwitterAuthToken authToken = session.getAuthToken();
        Map<String, String> headers = new OAuthSigning(TwitterCore.getInstance().getAuthConfig(), authToken)
                .getOAuthEchoHeadersForVerifyCredentials();

        // The numeric user id is turned into text so that every field is a String.
        this.userId = String.valueOf(session.getUserId());
        this.username = session.getUserName();
        this.token = authToken.token;
        this.secret = authToken.secret;
        // Map.get returns null for a header the signing helper left out, so provider and
        // credentials can be null.
        this.provider = headers.get(HEADER_PROVIDER);
        this.credentials = headers.get(HEADER_CREDENTIALS);
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }

    public String getSecret() {
        return secret;
    }

    public String getProvider() {
        return provider;
    }

    public String getCredentials() {
        return credentials;
    }
}
