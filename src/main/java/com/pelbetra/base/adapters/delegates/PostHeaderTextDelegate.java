/*
 * Supplies the text variant of the post header row. The constructor passes the kind "text" to
 * AbstractPostCardHeaderDelegate. onCreateViewHolder inflates the text header layout and gives a
 * CardViewHolder its root, its card, the card's container and its empty-state view. All binding
 * comes from the base class, and this class only picks the layout.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbetra.base.databinding.DelegatePostHeaderTextBinding;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.views.PostCardView;

/**
 * Header for a root "text" post in the post detail view; header calls act on the last bound
 * holder.
 */
public class PostHeaderTextDelegate extends AbstractPostCardHeaderDelegate {

    public PostHeaderTextDelegate(Context context,
                                  Community community,
                                  boolean showFollow,
                                  PostCardView.OnInteractionListener listener) {
        // "text" is the only argument that differs from the image header's constructor.
        super(context, community, showFollow, listener, "text");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        DelegatePostHeaderTextBinding binding = DelegatePostHeaderTextBinding.inflate(inflater, parent, false);
        // The card's container is fetched once, here, and kept by the holder from then on.
        return new CardViewHolder(binding.getRoot(), binding.delegatePostHeaderTextCard,
                binding.delegatePostHeaderTextCard.getCardContainer(), binding.delegatePostHeaderTextEmptyState);
    }
}
