/*
 * A small pill that shows a user's square icon and one line of info text, both pushed into the
 * inflated views from the property setters.
 */
package com.pelbetra.base.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.pelbetra.base.databinding.ViewLivePillBinding
import com.pelbetra.base.models.User

class LivePillView @JvmOverloads constructor(
context: Context,
attrs: AttributeSet? = null,
defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

	val binding by lazy { ViewLivePillBinding.inflate(LayoutInflater.from(context), this, true) }

	var user: User? = null
	set(user) {
		field = user
		// A null user or an empty icon skips the load, so the image loaded before stays in place.
		if (field != null && !TextUtils.isEmpty(field!!.squareIcon)) {
			Glide.with(context).load(field!!.squareIcon).into(binding.imgIcon)
		}
	}

	/**
	 * The empty default does not go through the setter, so the label keeps its layout text until
	 * text is first assigned.
	 */
	var text: String = ""
	set(text) {
        field = text
        binding.txtInfo.text = text
	}
}
