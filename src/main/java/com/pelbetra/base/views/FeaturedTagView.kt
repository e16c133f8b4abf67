/*
 * Shows a featured badge for a post, tinted with its community's accent color. Assigning either
 * post or community triggers a full redraw, so they can be set in any order. Each draw step skips
 * itself while its input is still null.
 */
package com.pelbetra.base.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.annotation.UiThread
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.pelbetra.base.databinding.ViewFeaturedTagBinding
import com.pelbetra.base.models.Community
import com.pelbetra.base.models.Post

class FeaturedTagView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    val binding: ViewFeaturedTagBinding by lazy { createBinding(context, this) }

    var community: Community? = null
        @UiThread set(value) {
            field = value
            redraw()
        }
    var post: Post? = null
        @UiThread set(value) {
            field = value
            redraw()
        }

    @UiThread
    fun redraw() {
        // Every step runs on each redraw. A step whose data is missing returns early and leaves
        // the earlier visual state in place.
        this.drawVisibility()
        this.drawBackground()
        this.drawIcon()
    }

    @UiThread
    private fun drawVisibility() {
        // With no post, the visibility is left as it was, not hidden.
        val post = post ?: return

        this.visibility = if (post.featured) VISIBLE else GONE
    }

    @UiThread
    private fun drawBackground() {
        val community = community ?: return

        // SRC_IN keeps the background's shape and replaces its colors with the accent color.
        binding.featuredTag.background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(community.accentColor, BlendModeCompat.SRC_IN)
    }

    @UiThread
    private fun drawIcon() {
        // The icon is always tinted white, whatever post or community is set.
        binding.featuredImage.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.WHITE, BlendModeCompat.SRC_ATOP)
    }
}
