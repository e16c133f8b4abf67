/*
 * Reads and writes the app's access tokens in Preferences and builds the app client's Basic
 * Authorization value. The root and current lookups first read a community id or user id from
 * Preferences, then the token stored under it. They therefore follow whichever id is current at
 * the moment of the call. AuthService sends its grants with getAuthorization,
 * PrecommunitiesService turns the root client token into a Bearer header, and
 * AuthService.isAuthorized checks the current user token.
 */
package com.pelbetra.base.services;

import com.pelbetra.base.client.Config;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.models.AccessToken;
import com.pelbetra.base.network.apis.AuthApi;
import com.pelbetra.base.utils.NetworkUtils;

import io.reactivex.Flowable;

/**
 * Owns the access tokens kept in Preferences: one user token per signed-in account (keyed by user
 * id), one client token per community (keyed by community id), and the root client token, which
 * is the client token of the root community. Every read goes to Preferences, so all services see
 * the same tokens.
 */
public class TokenService {
    private final AuthApi authApi;
    private final Config config;
    private final Preferences preferences;

    public TokenService(AuthApi authApi, Config config, Preferences preferences) {
        this.authApi = authApi;
        this.config = config;
        this.preferences = preferences;
    }

    //----------------------------------------------------------------------------------------------
    // App client
    //----------------------------------------------------------------------------------------------

    /**
     * The app client's Basic Authorization header value, sent with every token grant.
     */
    public String getAuthorization() {
        return NetworkUtils.getBasicAuthString(config.getAuthorization());
    }

    /**
     * Requests a client token with the app's own credentials. Nothing is stored here; the caller
     * stores it for the community it loads with it.
     */
    public Flowable<AccessToken> getRootClientCredentials() {
        // To make the result the root client token, store it with addClientAccessToken under the
        // root community id, which is the id getRootClientAccessToken reads.
        return authApi.clientCredentials(getAuthorization());
    }

    //----------------------------------------------------------------------------------------------
    // Client tokens (per community)
    //----------------------------------------------------------------------------------------------

    /**
     * The client token of the root community, or null before the root community was loaded.
     */
    public AccessToken getRootClientAccessToken() {
        // Until a token is stored under the root community id, PrecommunitiesService has no token
        // to build its Bearer header from.
        return preferences.getClientAccessToken(preferences.getRootCommunityId());
    }

    /**
     * The client token of the current community, or null when it has none.
     */
    public AccessToken getCurrentClientAccessToken() {
        // This follows the current community id, so after the current community changes it returns
        // that community's token with no call needed here.
        return preferences.getClientAccessToken(preferences.getCurrentCommunityId());
    }

    public AccessToken getClientAccessToken(String communityId) {
        return preferences.getClientAccessToken(communityId);
    }

    /**
     * A null token removes the community's entry.
     */
    public void addClientAccessToken(String communityId, AccessToken token) {
        preferences.setClientAccessToken(communityId, token);
    }

    //----------------------------------------------------------------------------------------------
    // User tokens (per account)
    //----------------------------------------------------------------------------------------------

    /**
     * The token of the current user, or null when no user is signed in (the current user id is
     * empty then, and no token is stored under it).
     */
    public AccessToken getCurrentUserAccessToken() {
        return preferences.getUserAccessToken(preferences.getCurrentUserId());
    }

    public AccessToken getUserAccessToken(String userId) {
        return preferences.getUserAccessToken(userId);
    }

    public void addUserAccessToken(String userId, AccessToken token) {
        // Stores the account's token. AuthService.isAuthorized reports true only once this id is
        // also the current user id in Preferences.
        preferences.setUserAccessToken(userId, token);
    }

    /**
     * Signing out: the account's token is dropped, so its calls no longer carry it.
     */
    public void removeUserAccessToken(String userId) {
        // This uses the same setter as addUserAccessToken, with null. The current user id in
        // Preferences is not changed here.
        preferences.setUserAccessToken(userId, null);
    }
}
