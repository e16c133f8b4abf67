/*
 * Declares the four precommunity calls: create a draft, update it, fetch it and check whether a
 * slug is free. Each call returns a Flowable, which sends nothing until it is subscribed. Every
 * call repeats the same Authorization value and a device id, so the server can match the draft to
 * this device.
 */
package com.pelbetra.base.network.apis;

import com.pelbetra.base.models.Available;
import com.pelbetra.base.models.Precommunity;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit endpoint declarations for precommunities, the drafts of communities created during
 * onboarding. Each takes an explicit Authorization value, since no user exists yet; the device id
 * ties the draft to this device.
 */
public interface PrecommunitiesApi {

    /**
     * Form keys are nested under precommunity, including precommunity[device_id].
     */
    @FormUrlEncoded
    @POST("api/v1/precommunities")
    Flowable<Precommunity> createPrecommunity(@Header("Authorization") String authorization, @FieldMap Map<String, String> fields);

    /**
     * The device id has no parameter of its own here, unlike get and isSlugAvailable. Whatever the
     * fields map holds is the whole form.
     */
    @FormUrlEncoded
    @PUT("api/v1/precommunities/{id}")
    Flowable<Precommunity> updatePrecommunity(@Header("Authorization") String authorization, @Path("id") String id, @FieldMap Map<String, String> fields);

    @GET("api/v1/precommunities/{id}")
    Flowable<Precommunity> getPrecommunity(@Header("Authorization") String authorization, @Path("id") String id, @Query("device_id") String deviceId);

    /**
     * Available carries the server's answer for one slug. The device id travels as a query
     * parameter here, while create sends it inside the form.
     */
    @GET("api/v1/precommunities/available")
    Flowable<Available> isSlugAvailable(@Header("Authorization") String authorization, @Query("slug") String slug, @Query("device_id") String deviceId);
}
