/*
 * A card view for a live post: it loads the post image, sizes itself from the media dimensions,
 * and fills the header, sponsor and lock-or-menu footer. Setting post, community or listener calls
 * redraw, which runs the drawing steps, the click wiring and the animation in that order. Each
 * step returns early until the properties it reads are set, so the card fills in as those
 * properties arrive. The layout is inflated by the lazy binding on first access.
 */
package com.pelbetra.base.views.post_views

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.pelbetra.base.R
import com.pelbetra.base.animation.BaseAnimatorListener
import com.pelbetra.base.databinding.ContainerPostLiveBinding
import com.pelbetra.base.models.Community
import com.pelbetra.base.models.Post
import com.pelbetra.base.utils.AndroidUtils
import com.pelbetra.base.utils.ColorUtils
import com.pelbetra.base.utils.toRelative
import com.pelbetra.base.views.PostCardView
import org.ocpsoft.prettytime.PrettyTime

class LivePostContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    companion object {

        /**
         * Height bounds in dp, turned into pixels by AndroidUtils.dpToPx in drawImage.
         */
        const val MAX_HEIGHT_DP = 520
        const val MIN_HEIGHT_DP = 225
    }

    /**
     * Inflates with this view as parent and attaches the layout to it.
     */
    val binding: ContainerPostLiveBinding by lazy {
        ContainerPostLiveBinding.inflate(LayoutInflater.from(context), this, true)
    }

    val prettyTime: PrettyTime by lazy {
        PrettyTime()
    }

    /**
     * After a 1500 ms start delay, fades the lock from opaque to transparent, then the menu from
     * transparent to opaque; the set's 150 ms duration applies to each child, so the two fades
     * take 300 ms in all. The start listener makes both views visible with lock opaque and menu
     * transparent, so every run begins from the same state whatever drawFooter left behind.
     */
    val animator: AnimatorSet by lazy {
        val animLock = ObjectAnimator.ofFloat(binding.containerPostLiveLock, "alpha", 0f)
        val animMenu = ObjectAnimator.ofFloat(binding.containerPostLiveMenu, "alpha", 1f)
        AnimatorSet().apply {
            addListener(object: BaseAnimatorListener() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    with(binding.containerPostLiveLock) {
                        visibility = View.VISIBLE
                        alpha = 1f
                    }
                    with(binding.containerPostLiveMenu) {
                        visibility = View.VISIBLE
                        alpha = 0f
                    }
                }
            })
            playSequentially(animLock, animMenu)
            startDelay = 1500L
            duration = 150L
        }
    }

    /**
     * Each of the three setters redraws the whole card, so assigning all three runs redraw three
     * times.
     */
    var post: Post? = null
        set(value) {
            field = value
            redraw()
        }

    var community: Community? = null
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
     * linkAnimations runs after drawFooter so its fade can take over the lock and menu visibility
     * that drawFooter just set.
     */
    fun redraw() {
        drawImage()
        drawHeader()
        drawFooter()
        linkInteractions()
        linkAnimations()
    }

    private fun drawImage() {
        val post = this.post ?: return
        val community = this.community  ?: return

        // With no low-resolution image, the card shows a darkened community accent colour instead
        // of loading through Glide.
        if (post.media.lowResolution.isNullOrEmpty()) {
            binding.containerPostLiveImg.setBackgroundColor(ColorUtils.darkenColor(community.accentColor))
        } else {
            Glide.with(context)
                .load(post.media.lowResolution)
                .apply(RequestOptions.placeholderOf(post.firstAttachment?.getPreview(context)))
                .into(binding.containerPostLiveImg)
        }

        // Height follows the media dimensions, kept between the min and max heights
        val height = binding.root.run {
            // The screen width times the media's height-over-width keeps the media's proportions,
            // then the result is clamped to the dp bounds.
            post.mediaDimensions?.split("x")?.map { it.toFloat() }?.let { dimensions ->
                val width = dimensions[0]
                // Example: media "1080x1920" on a screen 1080 px wide gives a ratio of about 1.78,
                // so 1920 px, which is then capped at the pixel value of 520 dp. With no
                // dimensions, the card takes the minimum height.
                val ratio = dimensions[1] / width
                (resources.displayMetrics.widthPixels * ratio).toInt().coerceAtMost(AndroidUtils.dpToPx(MAX_HEIGHT_DP))
                    .coerceAtLeast(AndroidUtils.dpToPx(MIN_HEIGHT_DP))
            } ?: AndroidUtils.dpToPx(MIN_HEIGHT_DP)
        }
        binding.root.run {
            layoutParams.height = height
            forceLayout()
        }
    }

    private fun drawHeader() {
        val post = this.post ?: return
        val community = this.community  ?: return

        // Inside run, this is the pill view, so this.binding is the pill's own binding, not the
        // container's.
        binding.containerPostLivePill.run {
            this.binding.pill.setBackgroundColor(Color.parseColor("#D0021B"))
            text = context.getString(R.string.container_post_live_live)
            user = post.user
        }
        binding.containerPostLiveTitle.text = post.title
        // An empty group map picks the subtitle without a group. Otherwise the group's "name"
        // entry is added as a third format argument.
        binding.containerPostLiveSubtitle.text = if (post.group.isEmpty()) {
            context.getString(R.string.container_post_live_title, post.user.name, post.createdAt.toRelative(prettyTime))
        } else {
            context.getString(R.string.container_post_live_title_with_group, post.user.name, post.createdAt.toRelative(prettyTime), post.group["name"])
        }
        binding.containerPostLiveFeatured.run {
            this.post = post
            this.community = community
        }
        if (post.sponsored) {
            binding.containerPostLiveSponsored.run {
                visibility = View.VISIBLE
                // A null or empty standard-resolution logo falls back to the bundled sponsored
                // icon.
                post.sponsorLogo.getStandardResolution().let {
                    if (it == null || it.isEmpty()) {
                        Glide.with(this)
                            .load(R.mipmap.ic_sponsored)
                            .into(this)
                    } else {
                        Glide.with(this)
                            .load(it)
                            .into(this)
                    }
                }
            }
        } else {
            binding.containerPostLiveSponsored.visibility = View.GONE
        }
    }

    private fun drawFooter() {
        val post = this.post ?: return
        val listener = this.listener ?: return
        // Free posts show the menu and no lock. Other posts show the lock, drawn unlocked when the
        // listener grants "access_paid" for the post.
        if (post.isFree()) {
            binding.containerPostLiveMenu.visibility = View.VISIBLE
            binding.containerPostLiveLock.visibility = View.GONE
        } else {
            binding.containerPostLiveMenu.visibility = View.GONE
            binding.containerPostLiveLock.run {
                visibility = View.VISIBLE
                if (listener.canAccess("access_paid", post.getHRN(), post)) {
                    Glide.with(this)
                        .load(R.drawable.ic_unlock_filled_white)
                        .into(this)
                } else {
                    Glide.with(this)
                        .load(R.drawable.ic_lock_filled_white)
                        .into(this)
                }
            }
        }
    }

    private fun linkInteractions() {
        val post = this.post ?: return
        val listener = this.listener ?: return
        // With access, a tap on the card opens the content and the action button opens the menu.
        // Without access, both go to the paywall.
        if (listener.canAccess("access_paid", post.getHRN(), post)) {
            binding.root.setOnClickListener { listener.onContentClicked(post, it) }
            binding.containerPostLiveAction.setOnClickListener { listener.onMenuClicked(post) }
        } else {
            binding.root.setOnClickListener { listener.showPaywall(post) }
            binding.containerPostLiveAction.setOnClickListener { listener.showPaywall(post) }
        }
    }

    private fun linkAnimations() {
        val post = this.post ?: return
        val listener = this.listener ?: return
        // Runs only for paid posts the user can open, where the lock shows the unlocked icon
        // before fading out to reveal the menu. cancel before start restarts a run that a repeated
        // redraw would otherwise leave pending.
        if (post.paid && listener.canAccess("access_paid", post.getHRN(), post)) {
            animator.run {
                cancel()
                start()
            }
        }
    }
}
