/*
 * A placeholder row for search results: a shimmer 73 dp tall with square corners. Its title and
 * detail bars get random widths, so stacked rows do not line up evenly.
 */
package com.pelbetra.base.views

import android.content.Context
import android.view.LayoutInflater
import com.pelbetra.base.databinding.ViewSearchShimmerBinding
import com.pelbetra.base.utils.AndroidUtils

class SearchShimmerView(context: Context) : ShimmerView(context) {

	override var cellHeight: Int = AndroidUtils.dpToPx(73)
	override var cornerRadius: Int = 0

	val binding by lazy { ViewSearchShimmerBinding.inflate(LayoutInflater.from(context), this, true) }
	init {
		var lp = binding.viewSearchShimmerTitle.layoutParams
		// The ranges are inclusive, so the title is 75 to 125 dp wide and the detail 150 to 300
		// dp. Both widths are chosen once per instance, when it is constructed.
		lp.width = AndroidUtils.dpToPx((75..125).random())
		binding.viewSearchShimmerTitle.layoutParams = lp

		lp = binding.viewSearchShimmerDetail.layoutParams
		lp.width = AndroidUtils.dpToPx((150..300).random())
		binding.viewSearchShimmerDetail.layoutParams = lp
	}
}
