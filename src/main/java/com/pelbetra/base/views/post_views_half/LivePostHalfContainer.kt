/*
 * Shows a live post as a half-width card with the post's media or a darkened community accent
 * color, a pill and title line, sponsor and lock badges, and a tap action. Setting community, post
 * or listener calls redraw, which runs the image, header, footer and click-wiring steps in that
 * order. Each step returns early until the values it reads are set, so the card fills in as the
 * three properties arrive in any order. The card height follows the media's aspect ratio, kept
 * within the companion's dp bounds.
 */
package com.pelbetra.base.views.post_views_half

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.pelbetra.base.R
import com.pelbetra.base.databinding.ContainerPostLiveHalfBinding
import com.pelbetra.base.models.Community
import com.pelbetra.base.models.Post
import com.pelbetra.base.utils.AndroidUtils
import com.pelbetra.base.utils.ColorUtils
import com.pelbetra.base.utils.toRelative
import com.pelbetra.base.views.PostCardView

import androidx.core.text.HtmlCompat

import kotlin.math.max
import kotlin.math.min

class LivePostHalfContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated and attached to this layout on first access, so the child views exist once any draw
     * step reads binding.
     */
    val binding by lazy { ContainerPostLiveHalfBinding.inflate(LayoutInflater.from(context), this, true) }

    companion object {
        /**
         * Bounds in dp, turned into pixels with dpToPx only when the image height is clamped.
         */
        const val MAX_HEIGHT_DP = 260
        const val MIN_HEIGHT_DP = 120
    }

    /**
     * Each of the three setters redraws the whole card, so assigning all three runs redraw three
     * times.
     */
    var community: Community? = null
        set(value) {
            field = value
            redraw()
        }
    var post: Post? = null
        set(value) {
            field = value
            redraw()
        }
    var listener: PostCardView.OnInteractionListener? = null
        set(value) {
            field = value
            redraw()
        }

    /**
     * The image step needs post and community, the header only post, and the footer and click
     * steps post and listener.
     */
    fun redraw() {
        drawImage()
        drawHeader()
        drawFooter()
        linkInteractions()
    }

    private fun drawImage() {
        val post = this.post ?: return
        val community = this.community ?: return

        // A null or empty low-resolution URL skips loading and fills the image with the darkened
        // accent color.
        if(post.media.lowResolution.isNullOrEmpty()) {
            val color = ColorUtils.darkenColor(community.accentColor)
            binding.containerPostLiveHalfImg.setBackgroundColor(color)
        } else {
            // The first attachment's preview is the placeholder shown until the low-resolution
            // image arrives.
            Glide
                .with(context)
                .load(post.media.lowResolution)
                .apply(RequestOptions.placeholderOf(post.firstAttachment?.getPreview(context)))
                .into(binding.containerPostLiveHalfImg)
        }

        // The computed value scales half the screen width (one of the grid's two columns) by the
        // media aspect ratio, and the result is that height clamped to the range.
        val box = binding.root
        // Height comes from the "WIDTHxHEIGHT" media dimensions, clamped between the min and max heights
        val height = post.mediaDimensions?.split("x")?.map { it.toFloat() }?.run {
            // With widthPixels 1080 and dimensions "1200x900", integer halving gives 540, and 540
            // × (900 / 1200) gives 405 pixels.
            val computed = box.resources.displayMetrics.widthPixels / 2 * (this[1] / this[0])
            // min caps the height at the maximum and max lifts it to the minimum, so a very tall
            // or very flat image still fits the range.
            max(min(computed.toInt(), AndroidUtils.dpToPx(MAX_HEIGHT_DP)), AndroidUtils.dpToPx(MIN_HEIGHT_DP))
        } ?: AndroidUtils.dpToPx(MIN_HEIGHT_DP)
        box.layoutParams.height = height
        // forceLayout asks for a new layout pass so the new height is measured.
        box.forceLayout()
    }
    private fun drawHeader() {
        val post = this.post ?: return

        // The pill gets a fixed background color, the live label text and the post's user.
        binding.containerPostLiveHalfPill.apply {
            binding.pill.setBackgroundColor(Color.parseColor("#D0021B"))
            text = context.getString(R.string.container_post_live_half_live)
            user = post.user
        }

        // With no group, the title shows the user name and relative time; otherwise the group's
        // "name" entry is passed as a third argument. FROM_HTML_MODE_LEGACY renders any HTML
        // markup in the string resource.
        binding.containerPostLiveHalfInfo.text = if(post.group.isEmpty()){
            HtmlCompat.fromHtml(context.getString(R.string.container_post_live_half_title, post.user.name, post.createdAt.toRelative()), HtmlCompat.FROM_HTML_MODE_LEGACY)
        } else {
            HtmlCompat.fromHtml(context.getString(R.string.container_post_live_half_title_with_group, post.user.name, post.createdAt.toRelative(), post.group["name"]), HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    }
    private fun drawFooter() {
        val post = this.post ?: return
        val listener = this.listener ?: return

        // A sponsored post shows the sponsor logo, or the bundled sponsored icon when the logo URL
        // is null or empty. Other posts hide the badge.
        if (post.sponsored) {
            val view = binding.containerPostLiveHalfSponsored.apply {
                visibility = VISIBLE
            }
            val url = post.sponsorLogo.standardResolution
            if(!url.isNullOrEmpty()){
                Glide
                    .with(view)
                    .load(url)
                    .into(view)
            } else {
                Glide
                    .with(view)
                    .load(R.mipmap.ic_sponsored)
                    .into(view)
            }
        } else {
            binding.containerPostLiveHalfSponsored.visibility = GONE
        }


        // A free post hides the lock. A paid post shows the unlocked icon when the listener grants
        // "access_paid" for the post's HRN, and the locked icon when it does not.
        if (post.isFree()) {
            binding.containerPostLiveHalfLock.visibility = GONE
        } else {
            val view = binding.containerPostLiveHalfLock.apply {
                visibility = VISIBLE
            }
            if(listener.canAccess("access_paid", post.getHRN(), post)){
                Glide.with(view).load(R.drawable.ic_unlock_filled_white).into(view)
            } else {
                Glide.with(view).load(R.drawable.ic_lock_filled_white).into(view)
            }
        }
    }
    private fun linkInteractions() {
        val post = this.post ?: return
        val listener = this.listener ?: return

        // The same "access_paid" check picks the tap action: open the content, or show the
        // paywall. Each redraw replaces the previous click listener.
        if(listener.canAccess("access_paid", post.getHRN(), post)){
            binding.root.setOnClickListener {
                listener.onContentClicked(post, it)
            }
        } else {
            binding.root.setOnClickListener {
                listener.showPaywall(post)
            }
        }
    }
}
