/*
 * Binds a secondary settings row that has a title and an optional trailing detail icon. It has no
 * leading icon and no size option. Each setter updates its view as soon as it is assigned.
 */
package com.pelbetra.base.views.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.pelbetra.base.databinding.ViewHolderSettingsSecondaryBinding

class SettingsSecondaryViewHolder(private val binding: ViewHolderSettingsSecondaryBinding) : RecyclerView.ViewHolder(binding.root) {
    var title: String? = null
        set(value){
            field = value
            binding.viewSettingsSecondaryTitle.text = title
        }
    /**
     * A drawable resource id. null hides the detail icon; any other value shows it and loads it
     * through Glide.
     */
    var detailIcon: Int? = null
        set(value) {
            field = value
            val detailIconView = binding.viewSettingsSecondaryDetailIcon
            if (detailIcon != null) {
                detailIconView.visibility = View.VISIBLE
                Glide
                    .with(detailIconView.context)
                    .load(detailIcon)
                    .into(detailIconView)
            } else {
                detailIconView.visibility = View.GONE
            }
        }

    companion object {
        /**
         * The view is not attached to the parent here, since RecyclerView adds it to the list.
         */
        fun inflate(parent: ViewGroup): SettingsSecondaryViewHolder {
            val binding = ViewHolderSettingsSecondaryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return SettingsSecondaryViewHolder(binding)
        }
    }
}
