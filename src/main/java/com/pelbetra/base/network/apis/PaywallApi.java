package com.pelbetra.base.network.apis;

import com.pelbetra.base.models.Paywall;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit endpoint declarations for paywalls.
 */
public interface PaywallApi {

    /**
     * The paywalls that gate the action on the resource named by the HRN string, e.g. action
     * "access_paid".
     */
    @GET("api/v1/paywalls")
    Observable<List<Paywall>> findPaywalls(@Query("hrn") String hrn, @Query("action") String action);
}
