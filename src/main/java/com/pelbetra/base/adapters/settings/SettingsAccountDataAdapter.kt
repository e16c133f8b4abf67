/*
 * Shows a fixed five-row account-data settings screen: a header, a divider and three tappable
 * entries. Each row pairs a key with a view type. The keys are passed to the inherited list at
 * construction. View type lookup and binding both read this same array by position, so the
 * adapter's positions must line up with it. Taps are passed to an optional Listener, and do
 * nothing while none is set.
 */
package com.pelbetra.base.adapters.settings

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelbetra.base.R
import com.pelbetra.base.adapters.BaseRecyclerAdapter
import com.pelbetra.base.models.Community
import com.pelbetra.base.models.User
import com.pelbetra.base.utils.AndroidUtils
import com.pelbetra.base.utils.StringUtils
import com.pelbetra.base.views.settings.SettingsDividerViewHolder
import com.pelbetra.base.views.settings.SettingsPrimaryViewHolder
import com.pelbetra.base.views.settings.SettingsTitleViewHolder

class SettingsAccountDataAdapter(
        val context: Context,
        val user: User,
        val community: Community) : BaseRecyclerAdapter<String>() {

    companion object {
        private const val VIEW_HEADER = 0
        private const val VIEW_DIVIDER = 1
        private const val VIEW_PRIMARY = 2
    }

    interface Listener {
        fun close()
        fun blocked()
        fun dataDownload()
        fun deleteAccount()
    }

    var listener: Listener? = null

    /**
     * The order here is the display order. The type picks the holder class in onCreateViewHolder,
     * and the key picks the binding branch in onBindViewHolder.
     */
    val rows = arrayOf(
            "header" to VIEW_HEADER,
            "divider" to VIEW_DIVIDER,
            "blocked" to VIEW_PRIMARY,
            "data_download" to VIEW_PRIMARY,
            "delete_account" to VIEW_PRIMARY

    )

    init {
        addAll(rows.map { it.first })
    }

    /**
     * For example, position 3 maps to "data_download", which gives VIEW_PRIMARY.
     */
    override fun getItemViewType(position: Int) = rows[position].second

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType){
            VIEW_HEADER -> {
                SettingsTitleViewHolder.inflate(parent)
            }
            VIEW_DIVIDER -> {
                SettingsDividerViewHolder.inflate(parent)
            }
            VIEW_PRIMARY -> {
                SettingsPrimaryViewHolder.inflate(parent)
            }
            else -> throw IllegalArgumentException("Unsupported viewType: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is SettingsTitleViewHolder){
            holder.buttonIcon = R.drawable.ic_arrow_back_light
            // The listener is read when the tap happens, so a listener set after binding still
            // receives it.
            holder.buttonCallback = View.OnClickListener { listener?.close() }
            holder.title = context.getString(R.string.adapter_settings_account_data_title)
            holder.subtitle = context.getString(
                    R.string.adapter_settings_subtitle,
                    user.usernameDisplay,
                    community.name
            )
        } else if(holder is SettingsDividerViewHolder){
            holder.setUp(20, 20)
        } else if(holder is SettingsPrimaryViewHolder){
            // The three primary rows can reuse one holder, so every property is set on each bind
            // to avoid leftover values.
            holder.icon = null
            holder.detailIcon = R.drawable.ic_arrow_forward_light
            holder.detailIconLarge = false
            when(rows[position].first) {
                "blocked" -> {
                    // The community's "members" translation, looked up for the device locale and
                    // capitalized, is inserted into the title.
                    holder.title = context.getString(
                            R.string.adapter_settings_account_data_blocked,
                            StringUtils.capitalize(community.getTranslation("members", AndroidUtils.getLocale(context)))
                    )
                    // Setting the click listener here replaces any listener left from a previous
                    // row, so a reused holder calls the right callback.
                    holder.itemView.setOnClickListener { listener?.blocked() }
                }
                "data_download" -> {
                    holder.title = context.getString(R.string.adapter_settings_account_data_request_data)
                    holder.itemView.setOnClickListener { listener?.dataDownload() }
                }
                "delete_account" -> {
                    holder.title = context.getString(R.string.adapter_settings_account_data_delete_account)
                    holder.itemView.setOnClickListener { listener?.deleteAccount() }
                }
            }
        }
    }

}
