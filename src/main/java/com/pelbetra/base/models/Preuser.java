/*
 * Holds the fields collected during a sign-up before it is migrated into a user. The icon and
 * customFields are preset, so they are never null for an instance built through its constructor.
 * The class only exposes values that come in from the server.
 */
package com.pelbetra.base.models;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * A sign-up in progress, kept on the server until it is migrated into a real user.
 */
public class Preuser extends Model {

    private String email;
    private String username;
    private String firstName;
    private String lastName;
    private String biography;
    /**
     * Preset to an empty MediaAsset, so getIcon does not return null unless the field is replaced.
     */
    private MediaAsset icon = new MediaAsset();
    /**
     * Refers to a Precommunity by its id rather than holding the object.
     */
    private String precommunityId;
    private boolean preapproved;

    /**
     * Set once the email address has been confirmed; null before that.
     */
    private DateTime confirmedAt;

    /**
     * getCustomFields returns this same map, so edits made by callers stay in the preuser.
     */
    private Map<String, String> customFields = new HashMap<>();

    public String getEmail() {
        return email;
    }

    public String getUsername() {
        return username;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getBiography() {
        return biography;
    }

    public MediaAsset getIcon() {
        return icon;
    }

    public String getPrecommunityId() {
        return precommunityId;
    }

    public boolean isPreapproved() {
        return preapproved;
    }

    public DateTime getConfirmedAt() {
        return confirmedAt;
    }

    public Map<String, String> getCustomFields() {
        return customFields;
    }
}
