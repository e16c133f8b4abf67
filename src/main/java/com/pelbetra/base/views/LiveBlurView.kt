/*
 * Displays the preview of a post's first attachment, loaded through Glide whenever a post is
 * assigned.
 */
package com.pelbetra.base.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.UiThread
import com.bumptech.glide.Glide
import com.pelbetra.base.databinding.ViewLiveBlurBinding
import com.pelbetra.base.models.Post

class LiveBlurView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    val binding: ViewLiveBlurBinding by lazy { createBinding(context, this) }

    var post: Post? = null
        @UiThread
        set(value) {
            field = value

            // Assigning null starts no load and leaves the previously shown image in place.
            value?.let {
                Glide.with(context).load(it.firstAttachment?.getPreview(context)).into(binding.imageView)
            }
        }
}
