/*
 * Shows a user's notification settings for one community as a RecyclerView list of header,
 * divider, section title and switch rows. A fixed table of rows is built lazily from localized
 * strings and the community's own words. During construction it is filtered by community flags
 * into rows, whose keys go to the base adapter. Positions index into rows for both view type and
 * binding. The header's back button and switch taps are passed on through Listener; the adapter
 * itself never changes user settings.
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
import com.pelbetra.base.views.settings.SettingsSectionViewHolder
import com.pelbetra.base.views.settings.SettingsSwitchViewHolder
import com.pelbetra.base.views.settings.SettingsTitleViewHolder

class SettingsNotificationsAdapter(val context: Context,
                                   var user: User,
                                   val community: Community)
    : BaseRecyclerAdapter<String>() {
    /**
     * toggleChanged receives the full settings key built in onBindViewHolder, such as
     * disable_notification_like, not the bare row key.
     */
    interface Listener {
        fun close()
        fun toggleChanged(key: String)
    }

    /**
     * key names the row and, for switches, becomes part of the settings key. translation is the
     * display text and stays null for the header and divider, which build their text elsewhere.
     */
    data class Row(val key: String, val viewType: Int, val translation: String? = null)

    /**
     * When no listener is set, the back button and switch taps do nothing.
     */
    var listener: Listener? = null

    /**
     * This is first read in init, so it is evaluated during construction. The community's
     * translated words fill placeholders in string resources; for example, follow_verified gets
     * the community's word for verified.
     */
    val items by lazy {
        val locale = AndroidUtils.getLocale(context)

        val like = community.getTranslation("like", locale)
        val verified = community.getTranslation("verified", locale)
        val member = community.getTranslation("member", locale)
        val members = community.getTranslation("members", locale)
        val group = community.getTranslation("group", locale)

        arrayOf(
            Row("header", VIEW_HEADER),
            Row("divider", VIEW_DIVIDER),
            Row("section_community", VIEW_SECTION, context.getString(R.string.adapter_settings_notifications_section_community)),
            Row("new_user", VIEW_SWITCH, context.getString(R.string.adapter_settings_notifications_new_user, member)),
            Row("section_posts", VIEW_SECTION, context.getString(R.string.adapter_settings_notifications_section_posts)),
            Row("subscribed_post", VIEW_SWITCH, context.getString(R.string.adapter_settings_notifications_subscribed_post)),
            Row("section_users", VIEW_SECTION, context.getString(R.string.adapter_settings_notifications_section_users, StringUtils.capitalize(members))),
            Row("subscribed_user", VIEW_SWITCH, context.getString(R.string.adapter_settings_notifications_subscribed_user, member)),
            Row("section_profile", VIEW_SECTION, context.getString(R.string.adapter_settings_notifications_section_profile)),
            Row("follow", VIEW_SWITCH, context.getString(R.string.adapter_settings_notifications_follow)),
            Row("follow_verified", VIEW_SWITCH, context.getString(R.string.adapter_settings_notifications_follow_verified, verified)),
            Row("mention", VIEW_SWITCH, context.getString(R.string.adapter_settings_notifications_mention, user.usernameDisplay)),
            Row("section_your_posts", VIEW_SECTION, context.getString(R.string.adapter_settings_notifications_section_your_posts)),
            Row("like", VIEW_SWITCH, context.getString(R.string.adapter_settings_notifications_like, like, member)),
            Row("like_verified", VIEW_SWITCH, context.getString(R.string.adapter_settings_notifications_like_verified, like, verified)),
            Row("comment", VIEW_SWITCH, context.getString(R.string.adapter_settings_notifications_comment, member)),
            Row("comment_verified", VIEW_SWITCH, context.getString(R.string.adapter_settings_notifications_comment_verified, verified)),
            Row("post_featured", VIEW_SWITCH, context.getString(R.string.adapter_settings_notifications_post_featured)),
            Row("section_chat", VIEW_SECTION, context.getString(R.string.adapter_settings_notifications_section_chat, StringUtils.capitalize(group))),
            Row("chat_activity", VIEW_SWITCH, context.getString(R.string.adapter_settings_notifications_chat_activity)),
            Row("verified_chat_message", VIEW_SWITCH, context.getString(R.string.adapter_settings_notifications_verified_chat, StringUtils.capitalize(verified))),
            Row("chat_mention", VIEW_SWITCH, context.getString(R.string.adapter_settings_notifications_chat_mention, StringUtils.capitalize(group)))
        )
    }
    
    /**
     * Holds every visible row in display order; positions passed to the adapter methods index
     * directly into this array.
     */
    var rows = arrayOf<Row>()
    init {
        rows = items
        // The contains match removes follow_verified, like_verified, comment_verified and
        // verified_chat_message, but leaves their section titles. Of the 22 rows, this leaves 18.
        if(!community.allowVerifiedUsers) {
            rows = rows.filterNot { it.key.contains("verified") }.toTypedArray()
        }
        // Drops the community section and its only switch together, so no empty section title is
        // left. With both flags off, 16 rows remain.
        if(!community.newMemberNotifications) {
            rows = rows.filterNot { it.key == "section_community" }.toTypedArray()
            rows = rows.filterNot { it.key == "new_user" }.toTypedArray()
        }

        // Keys are added in the same order as rows, so position n in the base list and rows[n]
        // describe the same row.
        addAll(rows.map { it.key })
    }

    override fun getItemViewType(position: Int): Int {
        return rows[position].viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each view type maps to exactly one holder class, and onBindViewHolder tells the rows
        // apart by that class.
        return when(viewType) {
            VIEW_HEADER -> SettingsTitleViewHolder.inflate(parent)
            VIEW_DIVIDER -> SettingsDividerViewHolder.inflate(parent)
            VIEW_SECTION -> SettingsSectionViewHolder.inflate(parent)
            VIEW_SWITCH -> SettingsSwitchViewHolder.inflate(parent)
            else -> throw IllegalArgumentException("Unsupported viewType: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is SettingsTitleViewHolder -> {
                holder.buttonIcon = R.drawable.ic_arrow_back_light
                holder.buttonCallback = View.OnClickListener { listener?.close() }
                holder.title = context.getString(R.string.adapter_settings_notifications_title)

                val subtitle = context.getString(R.string.adapter_settings_notifications_subtitle)
                holder.subtitle = subtitle
            }

            is SettingsDividerViewHolder -> {
                holder.setUp(20, 20)
            }

            is SettingsSectionViewHolder -> {
                // Section rows always carry a translation because every section Row in items is
                // built with one.
                val row = rows[position]
                holder.setTitle(row.translation)
            }

            is SettingsSwitchViewHolder -> {
                val row = rows[position]
                // User settings store a disable flag per notification; the switch is on unless it is set
                val key = "disable_notification_${row.key}"
                holder.title = row.translation
                // A missing entry and an explicit false both leave the switch on.
                holder.isOn = user.settings[key] != true
                // The listener is set on the whole item view, and isOn is not changed here. The
                // switch shows a new state only after a rebind with updated user settings.
                holder.itemView.setOnClickListener { listener?.toggleChanged(key) }
            }
        }
    }

    /**
     * The values only need to be distinct. They tie Row.viewType, getItemViewType and
     * onCreateViewHolder together.
     */
    companion object {
        private const val VIEW_HEADER       = 0
        private const val VIEW_DIVIDER      = 1
        private const val VIEW_SECTION      = 2
        private const val VIEW_SWITCH       = 3
    }
}
