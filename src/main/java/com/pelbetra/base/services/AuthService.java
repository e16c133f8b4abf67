/*
 * Forwards each OAuth grant to AuthApi with the Authorization value the caller chooses, and
 * returns AuthApi's stream as it is. isAuthorized is the one method that reads local state: it
 * asks TokenService for the token stored under the current user id in Preferences.
 */
package com.pelbetra.base.services;

import com.pelbetra.base.models.AccessToken;
import com.pelbetra.base.models.Credentials;
import com.pelbetra.base.network.apis.AuthApi;

import io.reactivex.Flowable;
import io.reactivex.Observable;

/**
 * The OAuth grants. Each takes the Authorization header value to send with it: the app client's
 * Basic credentials (TokenService.getAuthorization()) or a community application's authorization.
 * The tokens are handed back; callers store them through TokenService once they know whose they
 * are.
 */
public class AuthService {
    private final AuthApi authApi;
    private final AccountsService accountsService;
    private final TokenService tokenService;

    public AuthService(AuthApi authApi, AccountsService accountsService, TokenService tokenService) {
        this.authApi = authApi;
        this.accountsService = accountsService;
        this.tokenService = tokenService;
    }

    /**
     * A user is signed in while a token is stored for the current user.
     */
    public boolean isAuthorized() {
        // This turns true after sign-in only if the granted token was stored under the same id
        // that Preferences reports as current. A token stored under another account's id leaves it
        // false.
        return tokenService.getCurrentUserAccessToken() != null;
    }

    /**
     * A client token for the application whose authorization is given.
     */
    public Flowable<AccessToken> clientCredentials(String authorization) {
        // Unlike TokenService.getRootClientCredentials, which always sends the app's own Basic
        // value, this sends whatever header value the caller passes.
        return authApi.clientCredentials(authorization);
    }

    public Observable<AccessToken> authenticate(String authorization, Credentials credentials) {
        return authApi.authenticate(authorization, credentials);
    }

    public Observable<AccessToken> authenticateFacebook(String authorization, String facebookToken) {
        return authApi.authenticateFacebook(authorization, facebookToken);
    }

    /**
     * provider and credentials are Twitter's OAuth Echo header values, which the server checks
     * with Twitter.
     */
    public Observable<AccessToken> authenticateTwitter(String authorization, String provider, String credentials) {
        // The provider and credentials values are the two entries of the map that
        // TwitterService.getVerifyCredentialsHeaders builds for the Twitter session.
        return authApi.authenticateTwitter(authorization, provider, credentials);
    }

    /**
     * Sign-in as another user with an access code issued by the server.
     */
    public Observable<AccessToken> authenticateAs(String authorization, String accessCode) {
        return authApi.authenticateAs(authorization, accessCode);
    }
}
