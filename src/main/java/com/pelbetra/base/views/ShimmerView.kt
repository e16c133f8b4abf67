/*
 * Base for placeholder views: each subclass must supply a cell height and a corner radius, in
 * pixels.
 */
package com.pelbetra.base.views

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout

@SuppressLint("ViewConstructor")
abstract class ShimmerView(context: Context) : FrameLayout(context) {
	abstract var cellHeight: Int
	abstract var cornerRadius: Int
}
