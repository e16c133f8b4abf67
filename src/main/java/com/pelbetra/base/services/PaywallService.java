/*
 * Asks PaywallApi which paywalls apply to an action on a resource and returns the list unchanged.
 * The only work done here is turning the HRN into its text form.
 */
package com.pelbetra.base.services;

import com.pelbetra.base.models.Paywall;
import com.pelbetra.base.network.apis.PaywallApi;
import com.pelbetra.base.utils.HRN;

import io.reactivex.Observable;

import java.util.List;

/**
 * Looks up the paywalls that gate an action on a resource. Whether the user may pass is not
 * decided here: the server's permission set decides (PermissionsService).
 */
public class PaywallService {
    private final PaywallApi paywallApi;

    public PaywallService(PaywallApi paywallApi) {
        this.paywallApi = paywallApi;
    }

    /**
     * The resource is sent by its full HRN text, e.g. "community:3:group:12"; a null one is left
     * out.
     */
    public Observable<List<Paywall>> findPaywalls(HRN hrn, String action) {
        // The null check is needed because calling toString on a null hrn would throw a
        // NullPointerException.
        return paywallApi.findPaywalls(hrn != null ? hrn.toString() : null, action);
    }
}
