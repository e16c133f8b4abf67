package com.pelbetra.base.network.apis;

import com.pelbetra.base.models.ProviderAccount;

import io.reactivex.Observable;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit endpoint declarations for the social accounts (Facebook, Twitter) linked to the
 * current user.
 */
public interface ProviderAccountsApi {

    /**
     * providerId is the user's id at the provider; a null secret (Facebook) is left out.
     */
    @FormUrlEncoded
    @POST("api/v1/provider_accounts")
    Observable<ProviderAccount> create(@Field("provider_account[provider]") String provider, @Field("provider_account[provider_id]") String providerId, @Field("provider_account[auth_token]") String authToken, @Field("provider_account[auth_token_secret]") String secret);

    /**
     * Returns the removed account.
     */
    @DELETE("api/v1/provider_accounts/{id}")
    Observable<ProviderAccount> delete(@Path("id") String id);
}
