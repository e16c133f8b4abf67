/*
 * Pairs a key with its media asset. ONBOARDING lists the keys for the carousel images, first to
 * last.
 */
package com.pelbetra.base.models;

/**
 * A community media asset under its key, e.g. "onboarding_logo" or "membership".
 */
public class Asset {

    /**
     * Keys of the onboarding carousel images, in page order.
     */
    public static final String[] ONBOARDING = {"onboarding_1", "onboarding_2", "onboarding_3"};

    public String key;
    public MediaAsset asset;
}
