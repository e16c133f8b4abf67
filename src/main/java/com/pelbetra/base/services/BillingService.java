/*
 * Sends updates to the current user's billing customer through BillingApi and returns the customer
 * the server hands back. Nothing is cached or checked here.
 */
package com.pelbetra.base.services;

import com.pelbetra.base.models.billing.Customer;
import com.pelbetra.base.network.apis.BillingApi;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * The current user's billing customer. Only the customer's flags are sent (e.g. that the trial
 * dialog was closed); access itself is granted by the server, never here.
 */
public class BillingService {
    private final BillingApi billingApi;

    public BillingService(BillingApi billingApi) {
        this.billingApi = billingApi;
    }

    /**
     * Params are form keys nested under customer, e.g. customer[trial_dialog_closed].
     */
    public Flowable<Customer> updateCustomer(String customerId, Map<String, String> params) {
        // The map goes to BillingApi as given; this method adds no keys and drops none.
        return billingApi.updateCustomer(customerId, params);
    }
}
