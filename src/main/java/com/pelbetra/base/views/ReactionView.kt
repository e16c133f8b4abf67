/*
 * Floats reaction images up the view along curved paths. On the first global layout, the root's
 * size is used to build four cubic curves from bottom centre to top centre, and then the listener
 * removes itself. reactionReceived then picks one path at random, adds a 30 dp image, and runs
 * movement, fade and scale animations together. When they end, the image is removed again. A
 * reaction that arrives before that first layout is dropped, because no paths exist yet.
 */
package com.pelbetra.base.views

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Path
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.pelbetra.base.animation.BaseAnimatorListener
import com.pelbetra.base.databinding.ViewReactionBinding
import com.pelbetra.base.models.Reaction
import com.pelbetra.base.utils.AndroidUtils
import java.util.concurrent.TimeUnit

@SuppressLint("ViewConstructor")
class ReactionView @JvmOverloads constructor(
context: Context,
attrs: AttributeSet? = null,
defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), ViewTreeObserver.OnGlobalLayoutListener {

	companion object {
		/**
		 * 2000 ms, used by every animator in reactionReceived.
		 */
		val duration = TimeUnit.SECONDS.toMillis(2)
	}

	val binding by lazy { ViewReactionBinding.inflate(LayoutInflater.from(context), this, true) }

	init {
        // Reading binding here inflates the layout during construction, so the observer can be
        // attached at once.
        binding.viewReactionRoot.viewTreeObserver.addOnGlobalLayoutListener(this)
	}

    var reactionPaths: Array<Path>? = null
	/**
	 * Each path starts at (xMid, h) and ends at (xMid, 0). The two control points swing right then
	 * left, or left then right, either by the full 50 dp sway or by half of it. That gives four
	 * wobble shapes. For example, if 50 dp converts to 100 px and the root is 400 px wide, then
	 * xMid is 200, xRight 300, xLeft 100, xRight2 250 and xLeft2 150.
	 */
	override fun onGlobalLayout() {
		val w = binding.viewReactionRoot.width.toFloat()
		val h = binding.viewReactionRoot.height.toFloat()

		val horizontalSway = AndroidUtils.dpToPx(50).toFloat()
		val controlHeight = AndroidUtils.dpToPx(200).toFloat()

		val xMid = w / 2f
		val xRight = xMid + horizontalSway
		val xLeft = xMid - horizontalSway
		val yTop = controlHeight / 2f
		val yBot = h - (controlHeight / 2f)

		val horizontalSway2 = horizontalSway / 2f
		val xRight2 = xMid + horizontalSway2
		val xLeft2 = xMid - horizontalSway2

        val verticalPoopPathFW = Path()
        verticalPoopPathFW.moveTo(xMid, h)
        verticalPoopPathFW.cubicTo(xRight, yBot, xLeft, controlHeight, xMid, 0f)

        val verticalPoopPathBW = Path()
        verticalPoopPathBW.moveTo(xMid, h)
        verticalPoopPathBW.cubicTo(xLeft, yTop, xRight, yBot, xMid, 0f)

        val verticalPoopPathFS = Path()
        verticalPoopPathFS.moveTo(xMid, h)
        verticalPoopPathFS.cubicTo(xRight2, h - controlHeight, xLeft2, yTop, xMid, 0f)

        val verticalPoopPathBS = Path()
        verticalPoopPathBS.moveTo(xMid, h)
        verticalPoopPathBS.cubicTo(xLeft2, controlHeight, xRight2, yBot, xMid, 0f)

        reactionPaths = arrayOf(verticalPoopPathFW, verticalPoopPathBW, verticalPoopPathFS, verticalPoopPathBS)

        // Removed after one pass, so later size changes do not rebuild the paths.
        binding.viewReactionRoot.viewTreeObserver.removeOnGlobalLayoutListener(this)
	}

	fun reactionReceived(reaction: Reaction) {
		val paths = reactionPaths ?: return
		val reactionPath = paths.random() ?: return

		val url = reaction.getStandardResolution() ?: return
		val size = AndroidUtils.dpToPx(30)

		val imgView = ImageView(context)
		imgView.layoutParams = FrameLayout.LayoutParams(size, size)
		binding.viewReactionRoot.addView(imgView)

		Glide.with(context).load(url).into(imgView)
		// Animates the x and y properties, which are the image's left and top edges, so the
		// image's top-left corner, not its centre, follows the curve.
		val xyAni: ObjectAnimator = ObjectAnimator.ofFloat(imgView, "x", "y", reactionPath)
		xyAni.duration = duration

		// The four values are evenly spaced keyframes: the image fades in over the first third,
		// holds, then fades out over the last third.
		val alphaAni = ValueAnimator.ofFloat(0f, 1f, 1f, 0f)
		alphaAni.duration = duration
		alphaAni.addUpdateListener { animation: ValueAnimator -> imgView.alpha = animation.animatedValue as Float }

		// The image grows to 1.2 by one third, returns to 1 by two thirds, then shrinks to half
		// size at the end.
		val scaleAni = ValueAnimator.ofFloat(1f, 1.2f, 1f, 0.5f)
		scaleAni.duration = duration
		scaleAni.addUpdateListener { animation: ValueAnimator ->
			imgView.scaleX = animation.animatedValue as Float
			imgView.scaleY = animation.animatedValue as Float
		}

		val animatorSet = AnimatorSet()
		animatorSet.duration = duration
		animatorSet.playTogether(xyAni, alphaAni, scaleAni)
		// Removing the image when the set ends keeps finished reactions from piling up as children
		// of the root.
		animatorSet.addListener(object : BaseAnimatorListener() {
			override fun onAnimationEnd(animation: Animator) {
				super.onAnimationEnd(animation)
				binding.viewReactionRoot.removeView(imgView)
			}
		})
		animatorSet.start()
	}
}
