package com.pelbetra.base.models;

/**
 * The reactions offered for one use, told apart by reactionSetType.
 */
public class ReactionSet extends Model {

    private String reactionSetType;

    public String getReactionSetType() {
        return reactionSetType;
    }
}
