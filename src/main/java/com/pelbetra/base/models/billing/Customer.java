/*
 * Keeps whether the server marks a billing customer delinquent, along with its raw reason string.
 * Customer$$Parcelable fills and reads these fields directly.
 */
package com.pelbetra.base.models.billing;

import com.pelbetra.base.models.Model;

import org.parceler.Parcel;

/**
 * Billing customer of a user or a community, as the server reports it.
 */
@Parcel
public class Customer extends Model {

    /**
     * The states the payment wall can show; derived on the client, not read from JSON.
     */
    public enum DelinquentReason {
        COMMUNITY_PAST_DUE,
        USER_PAST_DUE,
        USER_RE_AUTH,
        TRIAL_STARTED,
        TRIAL_ENDED,
        MEMBERSHIP_PROMPT,
        RESOURCE_GROUP
    }

    /**
     * Package-private rather than private because Customer$$Parcelable, in the same package, reads
     * and writes it without setters.
     */
    boolean delinquent;

    /**
     * The server's reason string, e.g. "past_due".
     */
    String delinquentReason;

    public boolean isDelinquent() {
        return delinquent;
    }

    public String getDelinquentReason() {
        return delinquentReason;
    }
}
