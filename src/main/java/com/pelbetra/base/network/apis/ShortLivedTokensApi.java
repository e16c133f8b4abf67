/*
 * getToken POSTs with no body and reads the reply into ShortLivedToken. The only field of that
 * type is filled from the response, never from code here.
 */
package com.pelbetra.base.network.apis;

import io.reactivex.Observable;

import retrofit2.http.POST;

/**
 * Retrofit endpoint declarations for short-lived tokens, which sign the current user in on the
 * community's web pages opened from the app.
 */
public interface ShortLivedTokensApi {

    @POST("api/v1/short_lived_tokens")
    Observable<ShortLivedToken> getToken();

    /**
     * A short-lived token as the server returns it.
     */
    class ShortLivedToken {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
