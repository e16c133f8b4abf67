/*
 * Shows a Post whose postType is "live" as a card. The delegate claims only such items, inflates a
 * view holder that keeps its binding, and on bind hands the post to the card container along with
 * the community and listener given at construction. Nothing is cleared on recycling or destroy, so
 * each bind overwrites the three values the container holds.
 */
package com.pelbetra.base.adapters.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelbetra.base.databinding.DelegateHalfPostLiveBinding
import com.pelbetra.base.models.Community
import com.pelbetra.base.models.Model
import com.pelbetra.base.models.Post
import com.pelbetra.base.views.PostCardView

class HalfPostLiveDelegate(
    override val context: Context,
    val community: Community,
    val listener: PostCardView.OnInteractionListener
) : AdapterDelegate<Model?>(context) {

    override fun isDelegateForItem(item: Model?, position: Int, items: MutableList<Model?>?): Boolean {
        // A null item or any non-Post model gives null from the safe cast, which never equals
        // "live", so those items are left to other delegates.
        return (item as? Post)?.postType == "live"
    }

    override fun onCreateViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val binding = DelegateHalfPostLiveBinding.inflate(LayoutInflater.from(context))
        return ViewHolder(binding.root, binding)
    }

    override fun onBindViewHolder(item: Model?, position: Int, viewHolder: RecyclerView.ViewHolder?) {
        if (item is Post && viewHolder is ViewHolder) {
            viewHolder.binding.apply {
                delegateHalfPostLiveContainer.post = item
                delegateHalfPostLiveContainer.community = community
                delegateHalfPostLiveContainer.listener = listener
            }
        }
    }

    override fun onDestroy() {}

    override fun onViewRecycled(holder: RecyclerView.ViewHolder?) {}

    class ViewHolder(itemView: View, val binding: DelegateHalfPostLiveBinding) : RecyclerView.ViewHolder(itemView)
}
