/*
 * Holds a settings section-title row whose only content is the title text set by setTitle. A null
 * title leaves the text empty.
 */
package com.pelbetra.base.views.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelbetra.base.databinding.ViewHolderSettingsSectionBinding

/**
 * Section title between groups of settings rows.
 */
class SettingsSectionViewHolder(private val binding: ViewHolderSettingsSectionBinding) : RecyclerView.ViewHolder(binding.root) {

  fun setTitle(title: String?) {
    binding.viewSettingsSectionTitle.text = title
  }

  companion object {
    /**
     * Inflates against the list for its layout params without attaching, because RecyclerView
     * attaches the row itself.
     */
    fun inflate(parent: ViewGroup): SettingsSectionViewHolder = SettingsSectionViewHolder(
      ViewHolderSettingsSectionBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
      )
    )
  }
}
