/*
 * Holds one reaction icon's image URL at standard resolution.
 */
package com.pelbetra.base.models;

/**
 * An icon that can be sent as a live reaction.
 */
public class ReactionIcon extends Model {

    private String standardResolution;

    public String getStandardResolution() {
        return standardResolution;
    }
}
