/*
 * Holds one settings title row for a RecyclerView. Each property setter stores its value and
 * writes it straight into the bound view, so assigning a property updates the row at once. inflate
 * builds the row without attaching it, as RecyclerView attaches item views itself.
 */
package com.pelbetra.base.views.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelbetra.base.databinding.ViewHolderSettingsTitleBinding

class SettingsTitleViewHolder(private val binding: ViewHolderSettingsTitleBinding) : RecyclerView.ViewHolder(binding.root) {
  var title: String? = null
    set(value) {
      field = value
      binding.viewSettingsTitleTitle.text = field
    }

  var subtitle: String = ""
    set(value) {
      field = value
      binding.viewSettingsTitleSubtitle.text = field
    }

  var buttonIcon: Int? = null
    set(value) {
      field = value
      binding.viewSettingsTitleButton.apply {
        // Glide loads the icon resource id into the button using the button's own context.
        Glide.with(context).load(field).into(this)
      }
    }

  /**
   * The initializer skips the setter, so no listener is set on the button until this property is
   * assigned.
   */
  var buttonCallback: View.OnClickListener = View.OnClickListener {}
    set(value) {
      field = value
      binding.viewSettingsTitleButton.setOnClickListener(field)
    }

  companion object {
    fun inflate(parent: ViewGroup): SettingsTitleViewHolder = SettingsTitleViewHolder(
      ViewHolderSettingsTitleBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
      )
    )
  }
}
