/*
 * Inspects 401 responses and signs the current user out through
 * accountsService().removeCurrentUser() when the rejected request carried that user's bearer token
 * and lacked the no-kick header. authenticateRequest delegates the token comparison to
 * isCurrentUserRequest, which reads the token from tokenService() and matches it against the
 * request's Authorization header. authenticateRequest is synchronized, so concurrent 401s are
 * judged one at a time.
 */
package com.pelbetra.base.network;

import com.pelbetra.base.app.BasePotatoApplication;
import com.pelbetra.base.models.AccessToken;
import com.pelbetra.base.utils.NetworkUtils;
import com.pelbetra.base.utils.TextUtils;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Handles 401 responses. A 401 on a call made with the current user's token means that token is
 * no longer valid, so the user is signed out; the request is never retried.
 */
public class PotatoAuthenticator {

    private static final String HEADER_AUTHORIZATION = "Authorization";
    /**
     * Set on calls whose 401 must not sign the user out, e.g. the push-token delete sent while
     * signing out, which would otherwise start another sign-out.
     */
    private static final String HEADER_NO_KICK = "X-Lantenia-No-Kick";

    private final BasePotatoApplication application;

    public PotatoAuthenticator(BasePotatoApplication application) {
        this.application = application;
    }

    /**
     * Returns the request to retry with, always null: OkHttp then hands the 401 to the caller.
     */
    public synchronized Request authenticateRequest(Response response) {
        Request request = response.request();

        // The header check runs first, so a no-kick request never touches the token service.
        if (request.header(HEADER_NO_KICK) == null && isCurrentUserRequest(request)) {
            application.getAppComponent().accountsService().removeCurrentUser();
        }

        return null;
    }

    /**
     * Calls made with a client token, app credentials or another account's token leave the
     * current user signed in. Once the user is removed, later 401s with the old token no longer
     * match.
     */
    private boolean isCurrentUserRequest(Request request) {
        AccessToken token = application.getAppComponent().tokenService().getCurrentUserAccessToken();
        if (token == null || TextUtils.isEmpty(token.getAccessToken())) {
            return false;
        }

        // Compares whole header strings, so the request's Authorization value must equal exactly
        // the string getBearerAuthString builds from the stored token. A request with no
        // Authorization header yields null here and never matches.
        return NetworkUtils.getBearerAuthString(token).equals(request.header(HEADER_AUTHORIZATION));
    }
}
