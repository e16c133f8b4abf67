/*
 * Holds a settings-list divider line whose top and bottom margins are given in dp to setUp. The
 * setters write those margins in pixels to the line's LinearLayout params. inflate builds the
 * holder's views for a RecyclerView parent.
 */
package com.pelbetra.base.views.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.pelbetra.base.databinding.ViewHolderSettingsDividerBinding
import com.pelbetra.base.utils.AndroidUtils

class SettingsDividerViewHolder(private val binding: ViewHolderSettingsDividerBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * In pixels. The params are reassigned after the edit so the line lays itself out again with
     * the new margin.
     */
    var marginTop: Int = 0
        set(value) {
            field = value
            val layoutParams = binding.viewSettingsDividerLine.layoutParams as LinearLayout.LayoutParams
            layoutParams.topMargin = marginTop
            binding.viewSettingsDividerLine.layoutParams = layoutParams
        }
    var marginBottom: Int = 0
        set(value) {
            field = value
            val layoutParams = binding.viewSettingsDividerLine.layoutParams as LinearLayout.LayoutParams
            layoutParams.bottomMargin = marginBottom
            binding.viewSettingsDividerLine.layoutParams = layoutParams
        }

    /**
     * Converts each dp value to pixels before the margin setters apply it.
     */
    fun setUp(
        marginTopDP: Int,
        marginBottomDP: Int
    ){
        this.marginTop = AndroidUtils.dpToPx(marginTopDP)
        this.marginBottom = AndroidUtils.dpToPx(marginBottomDP)
    }

    companion object {
        fun inflate(parent: ViewGroup): SettingsDividerViewHolder {
            // attachToParent is false because RecyclerView adds holder views to the list itself.
            val binding = ViewHolderSettingsDividerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return SettingsDividerViewHolder(binding)
        }
    }
}
