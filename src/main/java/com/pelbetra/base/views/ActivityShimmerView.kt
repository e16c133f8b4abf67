/*
 * Builds a placeholder row with randomized proportions so repeated loading cells don't look
 * identical. Everything is decided once in init: whether the likes row is visible, which cell
 * height follows from that, and random title and detail widths.
 */
package com.pelbetra.base.views

import android.content.Context
import android.view.View
import com.pelbetra.base.databinding.ViewActivityShimmerBinding
import com.pelbetra.base.utils.AndroidUtils
import kotlin.random.Random

class ActivityShimmerView(context: Context) : ShimmerView(context) {
    override var cornerRadius: Int = 0
    override var cellHeight: Int = 0

    val binding: ViewActivityShimmerBinding by lazy { createBinding(context, this) }

    init {
        if (Random.Default.nextBoolean()) {
            binding.viewActivityShimmerLikes.visibility = View.VISIBLE
            // The height follows the likes row: 135 dp when it is shown and 99 dp when it is
            // hidden.
            this.cellHeight = AndroidUtils.dpToPx(135)
        } else {
            binding.viewActivityShimmerLikes.visibility = View.GONE
            this.cellHeight = AndroidUtils.dpToPx(99)
        }

        // This inclusive range gives a width between 250 and 400 dp, and reassigning layoutParams
        // below makes the view pick up the changed width.
        val titleWidth = (250..400).random()
        val titleLayoutParams = binding.viewActivityShimmerTitle.layoutParams
        titleLayoutParams.width = AndroidUtils.dpToPx(titleWidth)
        binding.viewActivityShimmerTitle.layoutParams = titleLayoutParams

        val detailWidth = (200..300).random()
        val detailLayoutParams = binding.viewActivityShimmerDetail.layoutParams
        detailLayoutParams.width = AndroidUtils.dpToPx(detailWidth)
        binding.viewActivityShimmerDetail.layoutParams = detailLayoutParams
    }
}
