/*
 * Declares the Retrofit calls that fetch the terms of service, privacy policy and data policy, and
 * that record whether the user accepted a given terms version.
 */
package com.pelbetra.base.network.apis;

import com.pelbetra.base.models.DataPolicy;
import com.pelbetra.base.models.PrivacyPolicy;
import com.pelbetra.base.models.TermsOfService;
import com.pelbetra.base.models.UserTermsOfService;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Retrofit endpoint declarations for the community's legal texts. Each takes an explicit
 * Authorization value, since they are read before a user signs in.
 */
public interface ClientApi {

    /**
     * The latest terms of service.
     */
    @GET("api/v1/terms_of_service")
    Observable<TermsOfService> getTermsOfService(@Header("Authorization") String authorization);

    /**
     * Records the user's answer to the terms with the given id.
     */
    @FormUrlEncoded
    @POST("api/v1/user_terms_of_services")
    Observable<UserTermsOfService> acceptTermsOfService(@Header("Authorization") String authorization, @Field("user_terms_of_service[terms_of_service_id]") String id, @Field("user_terms_of_service[accepted]") boolean accepted);

    /**
     * The privacy policy, read with the same explicit Authorization value as the terms.
     */
    @GET("api/v1/privacy_policy")
    Observable<PrivacyPolicy> getPrivacyPolicy(@Header("Authorization") String authorization);

    /**
     * The data policy; like the other read calls here, it sends no body.
     */
    @GET("api/v1/data_policy")
    Observable<DataPolicy> getDataPolicy(@Header("Authorization") String authorization);
}
