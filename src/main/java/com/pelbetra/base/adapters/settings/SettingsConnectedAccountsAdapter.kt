/*
 * Shows a header, a divider and one switch row for each configured social login provider on a
 * connected-accounts settings screen. The init block drops provider rows whose Config check fails,
 * then hands the remaining row keys to addAll. Both getItemViewType and onBindViewHolder look rows
 * up by position, so rows must stay in the same order as the adapter's items. Taps on the header's
 * back button and on switch rows go to the optional Listener, which decides what happens next.
 */
package com.pelbetra.base.adapters.settings

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelbetra.base.R
import com.pelbetra.base.adapters.BaseRecyclerAdapter
import com.pelbetra.base.client.Config
import com.pelbetra.base.models.User
import com.pelbetra.base.utils.StringUtils
import com.pelbetra.base.views.settings.SettingsDividerViewHolder
import com.pelbetra.base.views.settings.SettingsSwitchViewHolder
import com.pelbetra.base.views.settings.SettingsTitleViewHolder

class SettingsConnectedAccountsAdapter(
    val context: Context,
    val config: Config,
    var user: User
) : BaseRecyclerAdapter<String>() {

    companion object {
        private const val VIEW_HEADER = 0
        private const val VIEW_DIVIDER = 1
        private const val VIEW_SWITCH = 2
    }

    /**
     * Each pair holds a row key and its view type, in display order; it is a var because init may
     * swap it for a filtered copy.
     */
    var rows = arrayOf(
        "header" to VIEW_HEADER,
        "divider" to VIEW_DIVIDER,
        "facebook" to VIEW_SWITCH,
        "twitter" to VIEW_SWITCH
    )

    interface Listener {
        fun close()
        fun toggleChanged(provider: String)
    }

    var listener: Listener? = null

    /**
     * Example: with only Twitter configured, rows becomes header, divider, twitter, so twitter
     * sits at position 2 and gets a switch row.
     */
    init {
        if (!config.isFacebookConfigured()) {
            rows = rows.filter { it.first != "facebook" }.toTypedArray()
        }
        if (!config.isTwitterConfigured()) {
            rows = rows.filter { it.first != "twitter" }.toTypedArray()
        }

        // Runs after filtering so the keys passed here line up index for index with rows.
        addAll(this.rows.map { it.first })
    }

    override fun getItemViewType(position: Int): Int {
        return rows[position].second
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_HEADER -> SettingsTitleViewHolder.inflate(parent)
            VIEW_DIVIDER -> SettingsDividerViewHolder.inflate(parent)
            VIEW_SWITCH -> SettingsSwitchViewHolder.inflate(parent)
            else -> throw IllegalArgumentException("Unsupported viewType: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemView = holder.itemView

        if (holder is SettingsTitleViewHolder) {
            holder.buttonIcon = R.drawable.ic_arrow_back_light
            holder.buttonCallback = View.OnClickListener {
                listener?.close()
            }
            holder.title = context.getString(R.string.adapter_settings_connected_accounts_title)
            holder.subtitle = context.getString(R.string.adapter_settings_connected_accounts_subtitle)
        }
        else if (holder is SettingsDividerViewHolder) {
            holder.setUp(20, 20)
        }
        else if (holder is SettingsSwitchViewHolder) {
            val provider = rows[position].first

            holder.title = StringUtils.capitalize(provider)
            // The switch is on when the user has a non-null entry for this provider key, and it is
            // worked out again from user on every bind.
            holder.isOn = user.provider(provider) != null

            // The tap only reports the provider; the adapter never flips isOn itself, so the
            // switch changes only when the row is bound again against user.
            itemView.setOnClickListener {
                listener?.toggleChanged(provider)
            }
        }
    }
}
