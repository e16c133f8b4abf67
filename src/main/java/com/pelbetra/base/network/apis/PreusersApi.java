/*
 * Covers a preuser from creation to migration: create by email, Facebook or Twitter, read, update
 * plain or custom fields, delete, confirm, resend the confirmation mail, migrate into a user, and
 * check whether a username or email is free. Every call except confirmPreuser carries an
 * Authorization header. The three creates return the whole Retrofit Response, while the others
 * return only the body. So only the creates deliver a failed status to the caller as a value; the
 * others emit it as an error.
 */
package com.pelbetra.base.network.apis;

import com.pelbetra.base.models.Available;
import com.pelbetra.base.models.Preuser;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit endpoint declarations for preusers, the accounts being registered during onboarding.
 * Each takes an explicit Authorization value, since no user token exists yet; the device id ties
 * the preuser to this device.
 */
public interface PreusersApi {

    /**
     * The device id goes in the query for reads, deletes and availability checks, and in a
     * preuser[device_id] form field for migrate and resend.
     */
    @GET("api/v1/preusers/{id}")
    Flowable<Preuser> getPreuser(@Header("Authorization") String authorization, @Path("id") String id, @Query("device_id") String deviceId);

    /**
     * The create calls return the whole Response, so callers can read validation errors from a
     * failed status. Form keys are nested under preuser, including preuser[device_id].
     */
    @FormUrlEncoded
    @POST("api/v1/preusers")
    Flowable<Response<Preuser>> createPreuser(@Header("Authorization") String authorization, @FieldMap Map<String, String> fields);

    /**
     * The form also carries facebook[provider_id] and facebook[auth_token]; the Facebook token
     * travels as a header for the server to verify.
     */
    @FormUrlEncoded
    @POST("api/v1/preusers")
    Flowable<Response<Preuser>> createPreuserFacebook(@Header("Authorization") String authorization, @Header("X-Facebook-Token") String facebookToken, @FieldMap Map<String, String> fields);

    /**
     * The form also carries twitter[provider_id], twitter[username], twitter[auth_token] and
     * twitter[auth_token_secret]; Twitter's OAuth Echo headers are forwarded for verification.
     */
    @FormUrlEncoded
    @POST("api/v1/preusers")
    Flowable<Response<Preuser>> createPreuserTwitter(@Header("Authorization") String authorization, @Header("X-Auth-Service-Provider") String provider, @Header("X-Verify-Credentials-Authorization") String credentials, @FieldMap Map<String, String> fields);

    /**
     * A plain form PUT. A Map<String, String> holds one value per key, so fields that repeat a key
     * go through the multipart variant below instead.
     */
    @FormUrlEncoded
    @PUT("api/v1/preusers/{id}")
    Flowable<Preuser> updatePreuser(@Header("Authorization") String authorization, @Path("id") String id, @FieldMap Map<String, String> fields);

    /**
     * Multipart so array fields can repeat their key; the custom-fields version travels as a
     * header, and a stale version is answered with 412.
     */
    @Multipart
    @PUT("api/v1/preusers/{id}")
    Flowable<Preuser> updatePreuserCustomFields(@Header("Authorization") String authorization, @Header("X-Lantenia-Custom-Fields-Version") String customFieldsVersion, @Path("id") String id, @Part MultipartBody.Part[] parts);

    /**
     * Returns the deleted Preuser as the body. Because the type is not a Response, a failed status
     * reaches the subscriber as an error rather than a value.
     */
    @DELETE("api/v1/preusers/{id}")
    Flowable<Preuser> deletePreuser(@Header("Authorization") String authorization, @Path("id") String id, @Query("device_id") String deviceId);

    /**
     * Turns the confirmed preuser into a user of its community.
     */
    @FormUrlEncoded
    @POST("api/v1/preusers/{id}/migrate")
    Flowable<Preuser> migratePreuser(@Header("Authorization") String authorization, @Path("id") String id, @Field("preuser[device_id]") String deviceId);

    /**
     * Same endpoint as isEmailAvailable; only the query key differs. Each call sends one value to
     * check.
     */
    @GET("api/v1/preusers/available")
    Flowable<Available> isUsernameAvailable(@Header("Authorization") String authorization, @Query("username") String username, @Query("device_id") String deviceId);

    /**
     * Only the email key is sent, so the answer concerns that value alone.
     */
    @GET("api/v1/preusers/available")
    Flowable<Available> isEmailAvailable(@Header("Authorization") String authorization, @Query("email") String email, @Query("device_id") String deviceId);

    /**
     * The token from the confirmation link; the response is read as plain text.
     */
    @GET("api/v1/preusers/confirmation")
    Flowable<String> confirmPreuser(@Query("confirmation_token") String token);

    /**
     * A Completable only reports success or failure; any response body is ignored.
     */
    @FormUrlEncoded
    @POST("api/v1/preusers/{id}/resend_email")
    Completable resendEmail(@Header("Authorization") String authorization, @Path("id") String id, @Field("preuser[device_id]") String deviceId);
}
