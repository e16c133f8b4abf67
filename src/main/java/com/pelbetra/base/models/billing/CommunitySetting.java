/*
 * Holds the default BillingPlan for a community's users and the payByUser flag, both exposed only
 * through getters with no setters.
 */
package com.pelbetra.base.models.billing;

import com.pelbetra.base.models.BillingPlan;
import com.pelbetra.base.models.Model;

/**
 * A community's billing settings.
 */
public class CommunitySetting extends Model {

    private BillingPlan defaultUserPlan;
    private boolean payByUser;

    public BillingPlan getDefaultUserPlan() {
        return defaultUserPlan;
    }

    public boolean isPayByUser() {
        return payByUser;
    }
}
