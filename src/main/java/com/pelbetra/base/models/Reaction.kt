/*
 * Model that exposes its optional icon's standard resolution, or null when no icon is set.
 */
package com.pelbetra.base.models

class Reaction : Model() {
    var reactionIcon: ReactionIcon? = null

    fun getStandardResolution(): String? {
        return reactionIcon?.standardResolution
    }
}
