/*
 * Builds the OAuth Echo headers for a Twitter session. Their two values are what
 * AuthService.authenticateTwitter takes as provider and credentials.
 */
package com.pelbetra.base.services;

import com.twitter.sdk.android.core.OAuthSigning;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;

import java.util.Map;

/**
 * Twitter sign-in support: the server verifies a Twitter session itself, from the OAuth Echo
 * headers built here.
 */
public class TwitterService {

    public TwitterService() {
    }

    /**
     * The X-Auth-Service-Provider and X-Verify-Credentials-Authorization values for the session,
     * signed with the app's Twitter key and secret.
     */
    public Map<String, String> getVerifyCredentialsHeaders(TwitterSession twitterSession) {
        // TwitterCore must be initialized before this runs. The app's auth config and the
        // session's token together sign the request.
        OAuthSigning oAuthSigning = new OAuthSigning(TwitterCore.getInstance().getAuthConfig(),
                twitterSession.getAuthToken());
        return oAuthSigning.getOAuthEchoHeadersForVerifyCredentials();
    }
}
