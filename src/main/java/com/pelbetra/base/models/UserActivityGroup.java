/*
 * Wraps one child ActivityGroup.Activity and exposes it read-only through its getter.
 */
package com.pelbetra.base.models;

/**
 * An entry of a user's own activity list; the child activity's id pages the list.
 */
public class UserActivityGroup extends Model {

    private ActivityGroup.Activity childActivity;

    public ActivityGroup.Activity getChildActivity() {
        return childActivity;
    }
}
