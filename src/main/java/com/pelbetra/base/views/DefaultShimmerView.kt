/*
 * A plain placeholder cell whose height can be randomized within bounds and whose root rounds all
 * four corners to cornerRadius.
 */
package com.pelbetra.base.views

import android.content.Context
import com.pelbetra.base.databinding.ViewDefaultShimmerBinding

class DefaultShimmerView : ShimmerView {
    override var cornerRadius: Int = 0
        set(value) {
            // The same radius is pushed to every corner of the root, so setting cornerRadius is
            // the only way to round this view.
            field = value
            binding.root.topLeftRadius = cornerRadius.toFloat()
            binding.root.topRightRadius = cornerRadius.toFloat()
            binding.root.bottomLeftRadius = cornerRadius.toFloat()
            binding.root.bottomRightRadius = cornerRadius.toFloat()
        }
    override var cellHeight: Int = 0

    val binding: ViewDefaultShimmerBinding by lazy { createBinding(context, this) }

    constructor(context: Context) : super(context)
    constructor(
        context: Context,
        minHeight: Int,
        maxHeight: Int
    ) : this(context) {
        // The height is picked once, inclusive of both bounds. minHeight must not exceed
        // maxHeight, because random() throws on an empty range.
        this.cellHeight = (minHeight..maxHeight).random()
    }
}
