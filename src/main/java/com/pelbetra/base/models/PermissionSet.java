/*
 * Holds the user's permission list together with the time it last changed.
 */
package com.pelbetra.base.models;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * The current user's permissions; updatedAt tells whether a cached set is still current.
 */
public class PermissionSet {

    private DateTime updatedAt;
    /**
     * Starts empty, so an instance that has not been filled reads as having no permissions.
     */
    private List<Permission> permissions = new ArrayList<>();

    public DateTime getUpdatedAt() {
        return updatedAt;
    }

    public List<Permission> getPermissions() {
        return permissions;
    }
}
