package com.pelbetra.base.network.apis;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.GET;

/**
 * Retrofit endpoint declarations for the current user's ability rules.
 */
public interface AbilitiesApi {

    /**
     * Each rule is a raw JSON object; Ability parses them into its own rule type.
     */
    @GET("api/v1/abilities")
    Flowable<List<Object>> getAbilities();
}
