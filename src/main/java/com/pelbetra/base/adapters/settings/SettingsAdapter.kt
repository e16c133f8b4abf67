/*
 * Builds the account settings list for a RecyclerView. A fixed master list of row keys, each
 * paired with a view type, is trimmed in init using the community and client config, and the
 * surviving keys are handed to the base adapter. getItemViewType reads each row's type from the
 * trimmed array, and onCreateViewHolder inflates the matching holder. onBindViewHolder fills the
 * holder by class and then by row key, sending taps to an optional Listener. The class itself
 * assigns rows only during init.
 */
package com.pelbetra.base.adapters.settings

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelbetra.base.BuildConfig
import com.pelbetra.base.R
import com.pelbetra.base.adapters.BaseRecyclerAdapter
import com.pelbetra.base.client.Config
import com.pelbetra.base.models.Community
import com.pelbetra.base.models.User
import com.pelbetra.base.views.settings.SettingsDividerViewHolder
import com.pelbetra.base.views.settings.SettingsFooterViewHolder
import com.pelbetra.base.views.settings.SettingsPrimaryViewHolder
import com.pelbetra.base.views.settings.SettingsSecondaryViewHolder
import com.pelbetra.base.views.settings.SettingsTitleViewHolder

/**
 * context supplies strings, config decides the social row, user fills the header subtitle, and
 * community drives both the trimming and the footer branding.
 */
class SettingsAdapter(
        val context: Context,
        val config: Config,
        val user: User,
        val community: Community
) :
        BaseRecyclerAdapter<String>() {
    // Each row is its key paired with the view type used to render it
    val items = arrayOf(
            HEADER to VIEW_HEADER,
            DIVIDER_1 to VIEW_DIVIDER,
            EMAIL to VIEW_PRIMARY,
            PASSWORD to VIEW_PRIMARY,
            NOTIFICATIONS to VIEW_PRIMARY,
            SUBSCRIPTIONS to VIEW_PRIMARY,
            CARD_ON_FILE to VIEW_PRIMARY,
            INVOICES to VIEW_PRIMARY,
            CONNECTED_ACCOUNTS to VIEW_PRIMARY,
            ACCOUNT_AND_DATA to VIEW_PRIMARY,
            DIVIDER_2 to VIEW_DIVIDER,
            LEGAL to VIEW_SECONDARY,
            SUPPORT to VIEW_SECONDARY,
            ABOUT to VIEW_SECONDARY,
            DEBUG to VIEW_SECONDARY,
            LOGOUT to VIEW_SECONDARY,
            FOOTER to VIEW_FOOTER
    )

    /**
     * The visible subset of items, in the same order. getItemViewType and onBindViewHolder index
     * it by adapter position, so it must stay aligned with the key list given to addAll.
     * Reassigning it later without updating the base list would shift every row.
     */
    var rows: Array<Pair<String, Int>>

    /**
     * rows must be seeded from items before any filter runs, because each remove helper filters
     * the current rows. Example: a SAML community that is not pay-by-user and has no social config
     * loses PASSWORD, SUBSCRIPTIONS, CARD_ON_FILE, INVOICES and CONNECTED_ACCOUNTS, so 17 rows
     * become 12.
     */
    init {
        rows = items
        if (community.saml.isNotEmpty()) {
            removePassword()
        }
        if (community.isBrandless) {
            removeBranding()
        }
        if (!community.billingCommunitySetting.isPayByUser) {
            removeBillingLinks()
        }
        // The connected accounts row stays if either Twitter or Facebook is configured, and is
        // removed only when both are off.
        if (!config.isTwitterConfigured && !config.isFacebookConfigured) {
            removeSocial()
        }
        // Runs last so that the base adapter's items are exactly the filtered keys, position for
        // position.
        addAll(rows.map { it.first })
    }

    /**
     * One callback per tappable row, plus close for the header button. Every call goes through
     * listener?., so taps do nothing while no listener is set.
     */
    interface Listener {
        fun close()
        fun accountAndData()
        fun notifications()
        fun subscriptions()
        fun cardOnFile()
        fun invoices()
        fun connectedAccounts()
        fun email()
        fun password()
        fun legal()
        fun support()
        fun about()
        fun debug()
        fun logout()
    }

    /**
     * The click lambdas read this property when tapped, not when bound, so a listener set after
     * binding still receives clicks.
     */
    var listener: Listener? = null

    override fun getItemViewType(position: Int): Int = rows[position].second

    /**
     * The else branch is reached only for a type outside the five constants, which the shown items
     * list never uses.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        VIEW_HEADER -> SettingsTitleViewHolder.inflate(parent)
        VIEW_DIVIDER -> SettingsDividerViewHolder.inflate(parent)
        VIEW_PRIMARY -> SettingsPrimaryViewHolder.inflate(parent)
        VIEW_SECONDARY -> SettingsSecondaryViewHolder.inflate(parent)
        VIEW_FOOTER -> SettingsFooterViewHolder.inflate(parent)
        else -> {
            throw IllegalArgumentException("Unsupported viewType: $viewType")
        }
    }

    /**
     * Holders are recycled across positions, so each branch sets every property it relies on.
     * Otherwise a holder could keep a title, icon or click handler from the row it showed before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = when (holder) {
        is SettingsTitleViewHolder -> {
            holder.buttonIcon = R.drawable.ic_close_light
            holder.buttonCallback = View.OnClickListener {
                listener?.close()
            }
            holder.title = context.getString(R.string.adapter_settings_title)
            // The subtitle is formatted from the user's display name and the community name.
            holder.subtitle = context.getString(R.string.adapter_settings_subtitle, user.usernameDisplay, community.name)
        }
        is SettingsDividerViewHolder -> holder.setUp(20, 20)
        is SettingsPrimaryViewHolder -> when (rows[position].first) {
            ACCOUNT_AND_DATA -> {
                holder.title = context.getString(R.string.adapter_settings_account_data)
                holder.icon = R.drawable.ic_settings_account
                holder.detailIcon = R.drawable.ic_arrow_forward_light
                holder.detailIconLarge = false
                holder.itemView.setOnClickListener { listener?.accountAndData() }
            }
            CONNECTED_ACCOUNTS -> {
                holder.title = context.getString(R.string.adapter_settings_connected_accounts)
                holder.icon = R.drawable.ic_settings_connected_accounts
                holder.detailIcon = R.drawable.ic_arrow_forward_light
                holder.detailIconLarge = false
                holder.itemView.setOnClickListener { listener?.connectedAccounts() }
            }
            EMAIL -> {
                holder.title = context.getString(R.string.adapter_settings_email_address)
                holder.icon = R.drawable.ic_settings_email
                holder.detailIcon = R.drawable.ic_arrow_forward_light
                holder.detailIconLarge = false
                holder.itemView.setOnClickListener { listener?.email() }
            }
            // Card on file, invoices and subscriptions use the external-open icon with
            // detailIconLarge true. The other primary rows use the forward arrow with it false.
            CARD_ON_FILE -> {
                holder.title = context.getString(R.string.adapter_settings_card_on_file)
                holder.icon = R.drawable.ic_settings_credit_card
                holder.detailIcon = R.drawable.ic_open_ext
                holder.detailIconLarge = true
                holder.itemView.setOnClickListener { listener?.cardOnFile() }
            }
            INVOICES -> {
                holder.title = context.getString(R.string.adapter_settings_invoices)
                holder.icon = R.drawable.ic_settings_invoices
                holder.detailIcon = R.drawable.ic_open_ext
                holder.detailIconLarge = true
                holder.itemView.setOnClickListener { listener?.invoices() }
            }
            PASSWORD -> {
                holder.title = context.getString(R.string.adapter_settings_password)
                holder.icon = R.drawable.ic_settings_password
                holder.detailIcon = R.drawable.ic_arrow_forward_light
                holder.detailIconLarge = false
                holder.itemView.setOnClickListener { listener?.password() }
            }
            NOTIFICATIONS -> {
                holder.title = context.getString(R.string.adapter_settings_notifications)
                holder.icon = R.drawable.ic_settings_notifications
                holder.detailIcon = R.drawable.ic_arrow_forward_light
                holder.detailIconLarge = false
                holder.itemView.setOnClickListener { listener?.notifications() }
            }
            SUBSCRIPTIONS -> {
                holder.title = context.getString(R.string.adapter_settings_subscriptions)
                holder.icon = R.drawable.ic_settings_subscription
                holder.detailIcon = R.drawable.ic_open_ext
                holder.detailIconLarge = true
                holder.itemView.setOnClickListener { listener?.subscriptions() }
            }
            else -> {
            }
        }
        is SettingsSecondaryViewHolder -> when (rows[position].first) {
            LEGAL -> {
                holder.title = context.getString(R.string.adapter_settings_legal)
                holder.detailIcon = R.drawable.ic_arrow_forward_light
                holder.itemView.setOnClickListener { listener?.legal() }
            }
            SUPPORT -> {
                holder.title = context.getString(R.string.adapter_settings_support)
                holder.detailIcon = R.drawable.ic_arrow_forward_light
                holder.itemView.setOnClickListener { listener?.support() }
            }
            ABOUT -> {
                holder.title = context.getString(R.string.adapter_settings_about)
                holder.detailIcon = R.drawable.ic_arrow_forward_light
                holder.itemView.setOnClickListener { listener?.about() }
            }
            DEBUG -> {
                holder.title = context.getString(R.string.adapter_settings_debug)
                // detailIcon is cleared explicitly, so a holder recycled from Legal, Support or
                // About does not keep its arrow.
                holder.detailIcon = null
                holder.itemView.setOnClickListener { listener?.debug() }
            }
            LOGOUT -> {
                holder.title = context.getString(R.string.adapter_settings_logout)
                holder.detailIcon = null
                holder.itemView.setOnClickListener { listener?.logout() }
            }
            else -> {
            }
        }
        is SettingsFooterViewHolder -> {
            // Branding is the inverse of isBrandless, matching the removal of About in init. The
            // version text combines the BuildConfig version name and code.
            holder.setBranded(!community.isBrandless)
            holder.setVersion(context.getString(R.string.version, BuildConfig.HC_VERSION_NAME, BuildConfig.HC_VERSION_CODE))
        }
        else -> {
        }
    }

    /**
     * Each remove helper replaces rows with a filtered copy. Removing a key that is already gone
     * leaves rows unchanged.
     */
    private fun removePassword() {
        rows = rows.filter { it.first != PASSWORD }.toTypedArray()
    }

    private fun removeBranding() {
        rows = rows.filter { it.first != ABOUT }.toTypedArray()
    }

    private fun removeBillingLinks() {
        // All three billing rows are removed together, since they share one condition in init.
        rows = rows.filter { it.first !in arrayOf(SUBSCRIPTIONS, CARD_ON_FILE, INVOICES) }.toTypedArray()
    }

    private fun removeSocial() {
        rows = rows.filter { it.first != CONNECTED_ACCOUNTS }.toTypedArray()
    }

    /**
     * The view type values must match the cases in onCreateViewHolder. Row keys must be unique,
     * because filtering and binding both match by string equality, and duplicates would be removed
     * and bound together.
     */
    companion object {
        private const val VIEW_HEADER = 0
        private const val VIEW_DIVIDER = 1
        private const val VIEW_PRIMARY = 2
        private const val VIEW_SECONDARY = 3
        private const val VIEW_FOOTER = 4

        private const val HEADER = "header"
        private const val DIVIDER_1 = "divider1"
        private const val EMAIL = "email"
        private const val PASSWORD = "password"
        private const val NOTIFICATIONS = "notifications"
        private const val SUBSCRIPTIONS = "subscriptions"
        private const val CARD_ON_FILE = "cardOnFile"
        private const val INVOICES = "invoices"
        private const val CONNECTED_ACCOUNTS = "connectedAccounts"
        private const val ACCOUNT_AND_DATA = "accountAndData"
        private const val DIVIDER_2 = "divider2"
        private const val LEGAL = "legal"
        private const val SUPPORT = "support"
        private const val ABOUT = "about"
        private const val DEBUG = "debug"
        private const val LOGOUT = "logout"
        private const val FOOTER = "footer"
    }
}
