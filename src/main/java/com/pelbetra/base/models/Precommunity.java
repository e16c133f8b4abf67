/*
 * Holds a pending community's name, slug and icon as read-only values.
 */
package com.pelbetra.base.models;

/**
 * A community being created during sign-up, before it exists as a Community.
 */
public class Precommunity extends Model {

    private String name;
    private String slug;
    /**
     * Has no default instance, so it stays null unless the server sends one.
     */
    private MediaAsset icon;

    public String getName() {
        return name;
    }

    public String getSlug() {
        return slug;
    }

    public MediaAsset getIcon() {
        return icon;
    }
}
