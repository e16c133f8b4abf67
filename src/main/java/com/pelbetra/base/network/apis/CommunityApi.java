/*
 * Declares the Retrofit calls that load the community behind a client token and exchange a slug
 * for that community's app client.
 */
package com.pelbetra.base.network.apis;

import com.pelbetra.base.models.Application;
import com.pelbetra.base.models.Community;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

/**
 * Retrofit endpoint declarations for communities. The community is the one the client token in
 * the Authorization value belongs to.
 */
public interface CommunityApi {

    /**
     * Takes no path or query argument, so the token alone decides which community comes back.
     */
    @GET("api/v1/community")
    Flowable<Community> community(@Header("Authorization") String authorization);

    /**
     * Looked up with the root client token; returns the app client of the community with that
     * slug, whose authorization value gets that community's client token.
     */
    @GET("api/v1/communities/{slug}/application")
    Flowable<Application> getAuthorizationForSlug(@Header("Authorization") String authorization, @Path("slug") String slug);
}
