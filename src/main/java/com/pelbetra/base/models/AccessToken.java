/*
 * Read-only holder for the token string from the server's token response.
 */
package com.pelbetra.base.models;

/**
 * OAuth access token as the server's token endpoint returns it.
 */
public class AccessToken {

    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
