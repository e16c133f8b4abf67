/*
 * Shows a Post whose postType is "live" as a post card. Matching items get a view holder that
 * keeps its binding, and each bind pushes the post into the card container along with the
 * community and optional listener fixed at construction. It follows the same path as
 * HalfPostLiveDelegate, but with its own layout and a listener that may be null.
 */
package com.pelbetra.base.adapters.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelbetra.base.databinding.DelegatePostLiveBinding
import com.pelbetra.base.models.Community
import com.pelbetra.base.models.Model
import com.pelbetra.base.models.Post
import com.pelbetra.base.views.PostCardView

class PostLiveDelegate(
    override val context: Context,
    val community: Community,
    val postListener: PostCardView.OnInteractionListener?
) : AdapterDelegate<Model?>(context) {

    override fun isDelegateForItem(item: Model?, position: Int, items: MutableList<Model?>?): Boolean {
        // Null items and non-Post models never match, because the safe cast yields null.
        return (item as? Post)?.postType == "live"
    }

    override fun onCreateViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val binding = DelegatePostLiveBinding.inflate(LayoutInflater.from(context))
        return ViewHolder(binding.root, binding)
    }

    override fun onBindViewHolder(item: Model?, position: Int, viewHolder: RecyclerView.ViewHolder?) {
        if (item is Post && viewHolder is ViewHolder) {
            viewHolder.binding.apply {
                delegatePostLiveContainer.post = item
                delegatePostLiveContainer.community = community
                // postListener may be null, in which case the container gets no listener.
                delegatePostLiveContainer.listener = postListener
            }
        }
    }

    override fun onDestroy() {}

    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder?) {}

    class ViewHolder(itemView: View, val binding: DelegatePostLiveBinding) : RecyclerView.ViewHolder(itemView)
}
