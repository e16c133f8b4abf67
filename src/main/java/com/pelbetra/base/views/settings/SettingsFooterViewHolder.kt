/*
 * Holds the footer row of the settings list. setBranded shows or removes the brand block, and
 * setVersion writes the version text. inflate builds the row's binding against the list.
 */
package com.pelbetra.base.views.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelbetra.base.databinding.ViewHolderSettingsFooterBinding

/**
 * Last row of the settings: the brand block, hidden for brandless communities, and the app
 * version.
 */
class SettingsFooterViewHolder(private val binding: ViewHolderSettingsFooterBinding) : RecyclerView.ViewHolder(binding.root) {

  fun setBranded(branded: Boolean) {
    // GONE rather than INVISIBLE, so the hidden block leaves no gap.
    binding.viewSettingsFooterContainerBrand.visibility = if (branded) View.VISIBLE else View.GONE
  }

  fun setVersion(version: String) {
    binding.viewSettingsFooterVersion.text = version
  }

  companion object {
    /**
     * Passing false leaves attaching to the RecyclerView; the parent only supplies layout params.
     */
    fun inflate(parent: ViewGroup): SettingsFooterViewHolder = SettingsFooterViewHolder(
      ViewHolderSettingsFooterBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
      )
    )
  }
}
