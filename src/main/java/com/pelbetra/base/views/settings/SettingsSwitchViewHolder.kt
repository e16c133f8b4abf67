/*
 * Binds a settings row that has a title and a switch. The switch's checked state and the title's
 * text color are set together through isOn.
 */
package com.pelbetra.base.views.settings

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelbetra.base.databinding.ViewHolderSettingsSwitchBinding

class SettingsSwitchViewHolder(private val binding: ViewHolderSettingsSwitchBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The touch listener returns false, so it never consumes touches. The switch is made
     * non-clickable, and in this class its checked state is set only through isOn.
     */
    init {
        binding.viewSettingsSwitchSwitch.apply {
            setOnTouchListener { _, _ -> false }
            isClickable = false
        }
    }

    var title: String? = null
        set(value){
            field = value
            binding.viewSettingsSwitchTitle.text = title
        }
    /**
     * Sets the switch's checked state and gives the title one fixed color when on and another when
     * off.
     */
    var isOn: Boolean = false
        set(value) {
            field = value
            binding.viewSettingsSwitchSwitch.isChecked  = isOn

            binding.viewSettingsSwitchTitle.setTextColor(
                if(isOn) Color.parseColor("#222426")
                else Color.parseColor("#929496")
            )
        }

    companion object {
        /**
         * Inflated without attaching to the parent, since RecyclerView adds the view itself.
         */
        fun inflate(parent: ViewGroup): SettingsSwitchViewHolder {
            val binding = ViewHolderSettingsSwitchBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return SettingsSwitchViewHolder(binding)
        }
    }
}
