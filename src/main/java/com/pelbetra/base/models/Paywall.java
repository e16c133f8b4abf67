/*
 * Describes a paywall's products, its default product, its free plan, and the texts and media of
 * its promo and gate screens.
 */
package com.pelbetra.base.models;

import java.util.ArrayList;
import java.util.List;

/**
 * What a paywall offers for a gated resource: the products that grant access and the texts and
 * media of its promo and gate screens.
 */
public class Paywall extends Model {

    /**
     * e.g. "membership".
     */
    private String paywallType;
    /**
     * Starts empty, and the getter hands out this same list, so edits made by a caller change this
     * paywall.
     */
    private List<BillingProduct> applicableProducts = new ArrayList<>();
    /**
     * Because BillingProduct equality uses the id, a separate instance with the same id as an
     * applicable product still compares equal.
     */
    private BillingProduct defaultProduct;
    private BillingPlan freePlan;

    private String promoTitle;
    private String promoDescription;
    private Attachment promoMedia;
    private String gateDescription;
    private Attachment gateMedia;

    public String getPaywallType() {
        return paywallType;
    }

    public List<BillingProduct> getApplicableProducts() {
        return applicableProducts;
    }

    public BillingProduct getDefaultProduct() {
        return defaultProduct;
    }

    public BillingPlan getFreePlan() {
        return freePlan;
    }

    public String getPromoTitle() {
        return promoTitle;
    }

    public String getPromoDescription() {
        return promoDescription;
    }

    public Attachment getPromoMedia() {
        return promoMedia;
    }

    public String getGateDescription() {
        return gateDescription;
    }

    public Attachment getGateMedia() {
        return gateMedia;
    }

    /**
     * Stores the given list itself; passing null makes getApplicableProducts return null.
     */
    public void setApplicableProducts(List<BillingProduct> applicableProducts) {
        this.applicableProducts = applicableProducts;
    }
}
