/*
 * Declares the Retrofit endpoints for user accounts: reading and editing the current user, lookup,
 * search and ranked user lists, follows, notification subscriptions, presence, reporting, password
 * reset and custom field validation. Retrofit builds the implementation, and each method returns a
 * stream that runs its request when subscribed.
 */
package com.pelbetra.base.network.apis;

import com.pelbetra.base.models.Presence;
import com.pelbetra.base.models.Success;
import com.pelbetra.base.models.User;
import com.pelbetra.base.models.UserFollow;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UsersApi {

    // Users

    @GET("api/v1/users/{id}")
    Flowable<User> user(@Path("id") String id);

    /**
     * The caller's Authorization value is sent, so the interceptor does not add the stored user's
     * token here.
     */
    @GET("api/v1/users/me")
    Flowable<User> me(@Header("Authorization") String authString);

    /**
     * Sends the custom fields version in its own header alongside the request body.
     */
    @PUT("api/v1/users/me")
    Flowable<User> updateUser(@Header("X-Lantenia-Custom-Fields-Version") String customFieldsVersion, @Body RequestBody rb);

    /**
     * Icon and cover image both send one multipart part to the same PUT path. They differ only in
     * the part the caller builds.
     */
    @Multipart
    @PUT("api/v1/users/me")
    Flowable<User> updateUserIcon(@Part MultipartBody.Part part);

    @Multipart
    @PUT("api/v1/users/me")
    Flowable<User> updateUserCoverImage(@Part MultipartBody.Part part);

    @DELETE("api/v1/users/me")
    Observable<User> deleteMe();

    /**
     * Retrofit leaves out null query values, so maxId and sinceId can be null for a first page.
     * sinceId is sent as min_id.
     */
    @GET("api/v1/users")
    Observable<List<User>> userSearch(@Query("q") String query, @Query("filter") String filter, @Query("max_id") String maxId, @Query("min_id") String sinceId);

    @GET("api/v1/users/featured")
    Observable<List<User>> usersFeatured();

    /**
     * count is a primitive int, so it is always sent, unlike the nullable cursors.
     */
    @GET("api/v1/users/new")
    Observable<List<User>> usersNew(@Query("max_id") String maxId, @Query("min_id") String sinceId, @Query("count") int count);

    @GET("api/v1/users/all_time")
    Observable<List<User>> usersAllTime(@Query("max_id") String maxId, @Query("min_id") String sinceId, @Query("count") int count);

    @GET("api/v1/users/verified")
    Observable<List<User>> usersVerified(@Query("max_id") String maxId, @Query("min_id") String sinceId, @Query("count") int count);

    @GET("api/v1/users/trending")
    Observable<List<User>> usersTrending(@Query("max_id") String maxId, @Query("min_id") String sinceId, @Query("count") int count);

    @POST("api/v1/exports")
    Observable<String> exportData();

    // User follows

    @GET("api/v1/users/{user_id}/follows/{id}")
    Flowable<UserFollow> follows(@Path("user_id") String userId, @Path("id") String followsId);

    // User subscriptions

    @POST("api/v1/users/{user_id}/subscriptions")
    Completable notificationOptIn(@Path("user_id") String userId);

    /**
     * Opt-out uses DELETE on the same path that opt-in POSTs to.
     */
    @DELETE("api/v1/users/{user_id}/subscriptions")
    Completable notificationOptOut(@Path("user_id") String userId);

    // Presence

    @GET("api/v1/users/{user_id}/presence")
    Flowable<Presence> presence(@Path("user_id") String userId);

    // User settings

    @POST("api/v1/users/{user_id}/report")
    Completable report(@Path("user_id") String userId);

    /**
     * Form-encoded and sent with the caller's own Authorization header. It is posted under the
     * community path rather than users.
     */
    @FormUrlEncoded
    @POST("api/v1/community/reset_password")
    Observable<Success> resetPassword(@Header("Authorization") String authHeader, @Field("email") String email);

    @GET("api/v1/users/me/validate_custom_fields")
    Flowable<Map<String, List<String>>> validateCustomFields();
}
