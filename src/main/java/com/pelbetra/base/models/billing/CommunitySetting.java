package com.pelbetra.base.models.billing;

import com.pelbetra.base.models.BillingPlan;
import com.pelbetra.base.models.Model;

/**
 * A community's billing settings.
 */
public class CommunitySetting extends Model {

    private BillingPlan defaultUserPlan;

    public BillingPlan getDefaultUserPlan() {
        return defaultUserPlan;
    }
}
