/*
 * Holds a billing plan's trial length in days, as read from server data.
 */
package com.pelbetra.base.models;

public class BillingPlan extends Model {

    private int trialPeriodDays;

    public int getTrialPeriodDays() {
        return trialPeriodDays;
    }
}
