package com.pelbetra.base.network.apis;

import com.pelbetra.base.models.billing.Customer;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Retrofit endpoint declarations for billing customers.
 */
public interface BillingApi {

    /**
     * Form keys are nested under customer, e.g. customer[trial_dialog_closed].
     */
    @FormUrlEncoded
    @PUT("api/v1/customers/{id}")
    Flowable<Customer> updateCustomer(@Path("id") String customerId, @FieldMap Map<String, String> fields);
}
