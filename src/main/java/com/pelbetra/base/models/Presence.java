/*
 * Holds one boolean, false until it is set, read through isPresent.
 */
package com.pelbetra.base.models;

public class Presence {

    private boolean present;

    public boolean isPresent() {
        return present;
    }
}
