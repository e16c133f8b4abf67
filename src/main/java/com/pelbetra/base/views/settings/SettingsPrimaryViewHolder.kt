/*
 * Binds a primary settings row with an optional leading icon, a title, and an optional trailing
 * detail icon in one of two sizes. Each property setter updates its view at once, so a holder is
 * rebound by assigning the properties again.
 */
package com.pelbetra.base.views.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.pelbetra.base.databinding.ViewHolderSettingsPrimaryBinding
import com.pelbetra.base.utils.AndroidUtils

class SettingsPrimaryViewHolder(private val binding: ViewHolderSettingsPrimaryBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * A drawable resource id. null hides the icon view; any other value shows it and loads the
     * resource through Glide.
     */
    var icon: Int? = null
        set(value) {
            field = value
            val iconView = binding.viewSettingsPrimaryIcon
            if (icon != null) {
                iconView.visibility = View.VISIBLE
                Glide
                    .with(iconView.context)
                    .load(icon)
                    .into(iconView)
            } else {
                iconView.visibility = View.GONE
            }
        }
    var title: String? = null
        set(value){
            field = value
            binding.viewSettingsPrimaryTitle.text = title
        }

    /**
     * Works like icon, but for the trailing detail icon.
     */
    var detailIcon: Int? = null
        set(value) {
            field = value
            val detailIconView = binding.viewSettingsPrimaryDetailIcon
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
    /**
     * The normal size is a 12dp square with 19dp top and bottom margins, and the large size an
     * 18dp square with 16dp margins. Both add up to 50dp of height (12 + 2×19 = 18 + 2×16), so the
     * row keeps its height.
     */
    var detailIconLarge: Boolean = false
        set(value){
            field = value
            var width = AndroidUtils.dpToPx(12)
            var margin = AndroidUtils.dpToPx(19)
            if(detailIconLarge) {
                width = AndroidUtils.dpToPx(18)
                margin = AndroidUtils.dpToPx(16)
            }
            val layoutParams = binding.viewSettingsPrimaryDetailIcon.layoutParams as RelativeLayout.LayoutParams
            layoutParams.width = width
            layoutParams.height = width
            layoutParams.layoutAnimationParameters
            // Only the top and bottom margins are set; left and right are reset to zero.
            layoutParams.setMargins(0, margin, 0, margin)
            binding.viewSettingsPrimaryDetailIcon.layoutParams = layoutParams
        }

    companion object {
        fun inflate(parent: ViewGroup): SettingsPrimaryViewHolder {
            val binding = ViewHolderSettingsPrimaryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return SettingsPrimaryViewHolder(binding)
        }
    }
}
