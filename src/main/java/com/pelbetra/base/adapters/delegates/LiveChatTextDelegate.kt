/*
 * Renders chat messages of type "text" as a row with the sender's icon, a meta line made from the
 * display name and a short timestamp, and the message body. A tap toggles chat expansion through
 * the adapter listener, and a long press reports the bound message. The long-press handler is
 * removed again when the row is recycled.
 */
package com.pelbetra.base.adapters.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelbetra.base.R
import com.pelbetra.base.adapters.LiveChatAdapter
import com.pelbetra.base.databinding.DelegateLiveChatTextBinding
import com.pelbetra.base.models.ChatMessage
import com.pelbetra.base.utils.TimeUtils
import org.ocpsoft.prettytime.PrettyTime

class LiveChatTextDelegate(
    override val context: Context,
    val listener: LiveChatAdapter.Listener
) : AdapterDelegate<ChatMessage>(context) {

    val prettyTime: PrettyTime by lazy {
        PrettyTime()
    }

    override fun isDelegateForItem(item: ChatMessage, position: Int, items: MutableList<ChatMessage>?): Boolean {
        return "text" == item.type
    }

    override fun onCreateViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val binding = DelegateLiveChatTextBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding.root, binding)
    }

    override fun onBindViewHolder(item: ChatMessage, position: Int, viewHolder: RecyclerView.ViewHolder?) {
        if (viewHolder is ViewHolder) {
            // Returning true consumes the long press, so the same gesture does not also fire the
            // click that would toggle expansion.
            viewHolder.binding.root.setOnLongClickListener {
                listener.messageLongTapped(item)
                true
            }

            Glide.with(context)
                .load(item.user.squareIcon)
                .into(viewHolder.binding.imgIcon)

            // The created time is first turned into short text, then placed with the display name
            // into the meta format string.
            val shortCreatedAt = TimeUtils.formatShortFromFromDate(context, item.createdAt)

            viewHolder.binding.txtMeta.text = context.getString(R.string.delegate_live_chat_text_meta, item.user.usernameDisplay, shortCreatedAt)
            viewHolder.binding.txtBody.text = item.body
            viewHolder.binding.root.setOnClickListener { listener.toggleExpandChat() }
        }
    }

    override fun onDestroy() {}

    override fun onViewRecycled(holder: RecyclerView.ViewHolder?) {
        if (holder is ViewHolder) {
            // Clearing the long-click listener drops the captured ChatMessage, so a recycled row
            // keeps no reference to its old item until it is bound again.
            holder.binding.root.setOnLongClickListener(null)
        }
    }

    class ViewHolder(val itemView: View, val binding: DelegateLiveChatTextBinding) : RecyclerView.ViewHolder(itemView)
}
