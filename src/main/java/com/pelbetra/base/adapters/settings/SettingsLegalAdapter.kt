/*
 * Builds a fixed legal-info settings list: a header naming the community, a divider, and four
 * navigation rows for terms, privacy, data and licenses. The row keys go to addAll once in init.
 * Both getItemViewType and onBindViewHolder look rows up by position, so rows and the adapter's
 * items must keep the same order. Each tap goes to the matching method on the optional Listener,
 * and nothing happens while listener is null.
 */
package com.pelbetra.base.adapters.settings

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelbetra.base.R
import com.pelbetra.base.adapters.BaseRecyclerAdapter
import com.pelbetra.base.models.Community
import com.pelbetra.base.views.settings.SettingsDividerViewHolder
import com.pelbetra.base.views.settings.SettingsPrimaryViewHolder
import com.pelbetra.base.views.settings.SettingsTitleViewHolder

class SettingsLegalAdapter(
    val context: Context,
    val community: Community
) : BaseRecyclerAdapter<String>() {

    companion object {
        private const val VIEW_HEADER = 0
        private const val VIEW_DIVIDER = 1
        private const val VIEW_PRIMARY = 2
    }

    interface Listener {
        fun close()
        fun data()
        fun privacy()
        fun licenses()
        fun terms()
    }

    var listener: Listener? = null

    /**
     * Pairs of row key and view type, in display order. The keys in onBindViewHolder's when must
     * match these strings exactly, or a primary row is bound with no title or click handler of its
     * own.
     */
    val rows = arrayOf(
        "header" to VIEW_HEADER,
        "divider" to VIEW_DIVIDER,
        "terms" to VIEW_PRIMARY,
        "privacy" to VIEW_PRIMARY,
        "data" to VIEW_PRIMARY,
        "licenses" to VIEW_PRIMARY
    )

    init {
        addAll(rows.map { it.first })
    }

    override fun getItemViewType(position: Int): Int {
        return rows[position].second
    }

    /**
     * Any unknown view type throws, so adding a new kind of row needs a constant, a case here and
     * a branch in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_HEADER -> SettingsTitleViewHolder.inflate(parent)
            VIEW_DIVIDER -> SettingsDividerViewHolder.inflate(parent)
            VIEW_PRIMARY -> SettingsPrimaryViewHolder.inflate(parent)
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
            holder.title = context.getString(R.string.adapter_settings_legal_title)
            // The subtitle format string takes the community's name as its argument.
            holder.subtitle = context.getString(R.string.adapter_settings_legal_subtitle, community.name)
        }
        else if (holder is SettingsDividerViewHolder) {
            holder.setUp(20, 20)
        }
        else if (holder is SettingsPrimaryViewHolder) {
            // Holders are recycled across rows, so the icon settings are reset on every bind
            // instead of keeping values from the row shown before.
            holder.icon = null
            holder.detailIcon = R.drawable.ic_arrow_forward_light
            holder.detailIconLarge = false

            // Picks the title and click target from the row's key. For example, position 3 is
            // "privacy": it gets the privacy string, and a tap calls listener.privacy().
            when(rows[position].first) {
                "terms" -> {
                    holder.title = context.getString(R.string.adapter_settings_legal_terms)
                    itemView.setOnClickListener {
                        listener?.terms()
                    }
                }
                "privacy" -> {
                    holder.title = context.getString(R.string.adapter_settings_legal_privacy)
                    itemView.setOnClickListener {
                        listener?.privacy()
                    }
                }
                "data" -> {
                    holder.title = context.getString(R.string.adapter_settings_legal_data)
                    itemView.setOnClickListener {
                        listener?.data()
                    }
                }
                "licenses" -> {
                    holder.title = context.getString(R.string.adapter_settings_legal_licenses)
                    itemView.setOnClickListener {
                        listener?.licenses()
                    }
                }
            }
        }
    }
}
