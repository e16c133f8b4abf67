/*
 * Shows a dialog-style card for a post that has a live stream, filling an icon, a title, two text
 * lines and one action button each time post is assigned. Clicks go to the host through listener,
 * which is read at click time, so it can be set before or after post.
 */
package com.pelbetra.base.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.pelbetra.base.R
import com.pelbetra.base.databinding.ViewLiveDialogBinding
import com.pelbetra.base.models.Post
import com.pelbetra.base.models.User

class LiveDialogView @JvmOverloads constructor(
context: Context,
attrs: AttributeSet? = null,
defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

	/**
	 * This is lazy, but it is first touched in the post setter. Because attachToRoot is true, the
	 * inflated views become children of this layout.
	 */
	val binding by lazy { ViewLiveDialogBinding.inflate(LayoutInflater.from(context), this, true) }

	var post: Post? = null
		set(post) {
			field = post
			// A null post only clears the field, so the views keep showing the last post.
			if (post != null) {
				Glide.with(context).load(post.user.squareIcon).into(binding.icon)
				binding.icon.setOnClickListener { listener?.dialogOpenUser(post.user) }
				binding.title.text = context.getString(R.string.view_live_dialog_title, post.user.usernameDisplay)

				// A null liveStream and an isFinished of false both take the else branch, whose
				// action opens the post. Only a stream whose isFinished is true gets the close
				// action.
				if (post.liveStream?.isFinished == true) {
					binding.hero.text = context.getString(R.string.view_live_dialog_hero_live)
					binding.detail.text = context.getString(R.string.view_live_dialog_detail_playback_processing)

					binding.action.text = context.getString(R.string.view_live_dialog_close)
					binding.action.setOnClickListener { listener?.dialogClose() }

				} else {
					binding.hero.text = context.getString(R.string.view_live_dialog_hero_live_complete)
					binding.detail.text = context.getString(R.string.view_live_dialog_detail_playback_ready)

					binding.action.text = context.getString(R.string.view_live_dialog_view_post)
					binding.action.setOnClickListener { listener?.dialogOpenPost(post) }
				}

				// Requests a fresh layout pass, since the new texts can change the card's measured
				// size.
				binding.root.forceLayout()
			}
		}

	var listener: Listener? = null

	interface Listener {
		fun dialogClose()
		fun dialogOpenPost(post: Post)
		fun dialogOpenUser(user: User)
	}
}
