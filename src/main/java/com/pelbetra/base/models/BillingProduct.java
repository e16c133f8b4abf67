/*
 * Carries a membership product with its plans and free-form metadata as read from the server. The
 * plans list and metadata map start empty for an instance built through the constructor, so a
 * product not yet filled reads as having no plans and no metadata.
 */
package com.pelbetra.base.models;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A purchasable membership product with its plans. Equality and hashing use only the id, so the
 * same product listed by several paywalls counts once.
 */
public class BillingProduct extends Model {

    private String name;
    private boolean hasTrial;
    private boolean eligibleForTrial;
    private List<BillingPlan> plans = new ArrayList<>();

    /**
     * Free-form server data, e.g. "product_url" and "subscription_status".
     */
    private Map<String, Object> metadata = new HashMap<>();

    public String getName() {
        return name;
    }

    public boolean hasTrial() {
        return hasTrial;
    }

    public boolean isEligibleForTrial() {
        return eligibleForTrial;
    }

    /**
     * Returns the list itself, not a copy, so changes made by a caller show in this product.
     */
    public List<BillingPlan> getPlans() {
        return plans;
    }

    public Map<String, Object> getMetadata() {
        return metadata;
    }

    /**
     * Must agree with equals, since both depend only on id, which has to be set before a product
     * is hashed or compared.
     */
    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof BillingProduct) && ((BillingProduct) obj).id.equals(id);
    }
}
