/*
 * Renders chat messages of type "introduction" as a row with the user's square icon and an
 * introduction line built from the display name. Tapping anywhere on the row asks the adapter's
 * listener to toggle chat expansion. Each bind sets every view again, and the recycle and destroy
 * hooks do nothing.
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
import com.pelbetra.base.databinding.DelegateLiveChatIntroductionBinding
import com.pelbetra.base.models.ChatMessage

class LiveChatIntroductionDelegate(
    override val context: Context,
    val listener: LiveChatAdapter.Listener
) : AdapterDelegate<ChatMessage>(context) {

    override fun isDelegateForItem(item: ChatMessage, position: Int, items: MutableList<ChatMessage>?): Boolean {
        return "introduction" == item.type
    }

    override fun onCreateViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params but leaves attaching it to the RecyclerView.
        val binding = DelegateLiveChatIntroductionBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding.root, binding)
    }

    override fun onBindViewHolder(item: ChatMessage, position: Int, viewHolder: RecyclerView.ViewHolder?) {
        if (viewHolder is ViewHolder) {
            Glide.with(context)
                .load(item.user.squareIcon)
                .into(viewHolder.binding.imgIcon)
            viewHolder.binding.txtIntro.text = context.getString(R.string.delegate_live_chat_introduction_intro, item.user.usernameDisplay)
            // The click listener is set on every bind and never removed. It only calls
            // toggleExpandChat and captures nothing from item, so a reused row behaves the same.
            viewHolder.binding.root.setOnClickListener { listener.toggleExpandChat() }
        }
    }

    override fun onDestroy() {}
    override fun onViewRecycled(holder: RecyclerView.ViewHolder?) {}

    class ViewHolder(val itemView: View, val binding: DelegateLiveChatIntroductionBinding) : RecyclerView.ViewHolder(itemView)
}
