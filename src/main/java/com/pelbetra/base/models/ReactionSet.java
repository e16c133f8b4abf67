/*
 * Groups reaction icons under a set type.
 */
package com.pelbetra.base.models;

import java.util.List;

/**
 * The reactions offered for one use, told apart by reactionSetType.
 */
public class ReactionSet extends Model {

    private String reactionSetType;
    /**
     * Has no default list, so it is null when the server sends none, and callers must check for
     * that.
     */
    private List<ReactionIcon> reactionIcons;

    public String getReactionSetType() {
        return reactionSetType;
    }

    public List<ReactionIcon> getReactionIcons() {
        return reactionIcons;
    }
}
