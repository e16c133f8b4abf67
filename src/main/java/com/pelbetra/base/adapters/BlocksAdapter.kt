/*
 * Lists the users of a community in a recycler view with a fixed header row at position 0 and a
 * divider at position 1, so each user's list index is its row position minus two. The header text
 * uses the community's translated "members" term for the current locale, and its back button calls
 * listener.close. Tapping a user row calls onUserSelected with that user. The listener is
 * nullable, so taps made before one is set do nothing.
 */
package com.pelbetra.base.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelbetra.base.R
import com.pelbetra.base.models.Community
import com.pelbetra.base.models.User
import com.pelbetra.base.utils.AndroidUtils
import com.pelbetra.base.utils.StringUtils
import com.pelbetra.base.views.RoundedUserViewHolder
import com.pelbetra.base.views.settings.SettingsDividerViewHolder
import com.pelbetra.base.views.settings.SettingsTitleViewHolder

class BlocksAdapter(val context: Context, val community: Community) : BaseRecyclerAdapter<User>() {

    companion object {
        private const val VIEW_HEADER = 0
        private const val VIEW_DIVIDER = 1
        private const val VIEW_USER = 2
    }


    // VARIABLES
    var listener: Listener? = null

    interface Listener {
        fun close()
        fun onUserSelected(user: User)
    }

    /**
     * With 3 users this returns 5 rows; an empty list still shows the header and divider.
     */
    override fun getItemCount(): Int {
        // Add 2 to account for header & divider
        return super.getItemCount() + 2
    }


    // VIEW HOLDERS
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // getItemViewType only returns the three known types, so the throw is reached only if
        // those constants change without a matching branch here.
        return when (viewType) {
            VIEW_HEADER -> SettingsTitleViewHolder.inflate(parent)
            VIEW_DIVIDER -> SettingsDividerViewHolder.inflate(parent)
            VIEW_USER -> RoundedUserViewHolder.inflate(parent, community.accentColor)
            else -> throw IllegalArgumentException("Unsupported viewType: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SettingsTitleViewHolder -> {
                val locale = AndroidUtils.getLocale(context)
                val memberTitle = community.getTranslation("members", locale)
                // The title gets the capitalized term while the subtitle uses it as returned.
                holder.title = context.getString(R.string.adapter_blocks_title, StringUtils.capitalize(memberTitle))
                holder.subtitle = context.getString(R.string.adapter_blocks_subtitle, memberTitle)
                holder.buttonIcon = R.drawable.ic_arrow_back_light
                holder.buttonCallback = View.OnClickListener {
                    listener?.close()
                }
            }
            is SettingsDividerViewHolder -> {
                holder.setUp(20, 45)
            }
            is RoundedUserViewHolder -> {
                // Row position 2 maps to the first user at index 0.
                val user = getItem(position - 2)
                holder.user = user
                // The captured user is the one bound now, so a recycled holder's listener is
                // replaced on each bind.
                holder.itemView.setOnClickListener {
                    listener?.onUserSelected(user)
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> VIEW_HEADER
            1 -> VIEW_DIVIDER
            else -> VIEW_USER
        }
    }
}
