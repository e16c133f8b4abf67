/*
 * A RecyclerView row for one user. inflate builds the binding without attaching it, and the fixed
 * arrow image is loaded once when the holder is created. Each assignment of user fills the avatar,
 * a name coloured with the accent given at creation, and the username.
 */
package com.pelbetra.base.views

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelbetra.base.R
import com.pelbetra.base.databinding.ViewHolderRoundedUserBinding
import com.pelbetra.base.models.User

class RoundedUserViewHolder(val binding: ViewHolderRoundedUserBinding, val accentColor: Int) : RecyclerView.ViewHolder(binding.root) {

	companion object {
		fun inflate(parent: ViewGroup, accentColor: Int): RoundedUserViewHolder {
			// attachToRoot is false because the RecyclerView adds the row to the list itself.
			val binding = ViewHolderRoundedUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
			return RoundedUserViewHolder(binding, accentColor)
		}
	}

	init {
		Glide.with(binding.root.context).load(R.drawable.ic_arrow_forward_light).into(binding.viewHolderRoundedUserButton)
	}

	var user: User? = null
		set(user) {
            field = user
            // A null user leaves the previous user's avatar and texts in a recycled row.
            if (field != null) {
                Glide.with(binding.root.context).load(field!!.icon.square).into(binding.viewHolderRoundedUserIcon)

                binding.viewHolderRoundedUserName.text = field!!.getNamedColorDisplay(accentColor)
                binding.viewHolderRoundedUserUsername.text = field!!.usernameDisplay
            }
        }
}
