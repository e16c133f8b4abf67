/*
 * Requests a short-lived web sign-in token for the current user from ShortLivedTokensApi and
 * returns the stream unchanged. Nothing is cached here, so a caller that needs a token again must
 * call getToken again.
 */
package com.pelbetra.base.services;

import com.pelbetra.base.network.apis.ShortLivedTokensApi;
import com.pelbetra.base.network.apis.ShortLivedTokensApi.ShortLivedToken;

import io.reactivex.Observable;

/**
 * Short-lived tokens that sign the current user in on the community's web pages opened from the
 * app (sent there as the short_lived_token query parameter).
 */
public class ShortLivedTokensService {
    private final ShortLivedTokensApi shortLivedTokensApi;

    public ShortLivedTokensService(ShortLivedTokensApi shortLivedTokensApi) {
        this.shortLivedTokensApi = shortLivedTokensApi;
    }

    /**
     * A fresh token on every call.
     */
    public Observable<ShortLivedToken> getToken() {
        return shortLivedTokensApi.getToken();
    }
}
