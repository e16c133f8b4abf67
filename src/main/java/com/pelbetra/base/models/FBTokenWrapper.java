/*
 * Copies the token and user id out of a Facebook AccessToken when it is built, so later changes to
 * that token are not seen here.
 */
package com.pelbetra.base.models;

import com.facebook.AccessToken;

/**
 * The Facebook login result as the sign-up and sign-in flows pass it on.
 */
public class FBTokenWrapper {

    private final String token;
    private final String userId;

    public FBTokenWrapper(AccessToken accessToken) {
        this.token = accessToken.getToken();
        this.userId = accessToken.getUserId();
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
