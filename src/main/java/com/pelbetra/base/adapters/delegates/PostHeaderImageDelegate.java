/*
 * Supplies the image variant of the post header row. The constructor passes the kind "image" to
 * AbstractPostCardHeaderDelegate. onCreateViewHolder inflates the image header layout and hands a
 * CardViewHolder its root, its card, that card's container and its empty-state view. Binding and
 * interaction handling are inherited, and this class only picks the layout.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbetra.base.databinding.DelegatePostHeaderImageBinding;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.views.PostCardView;

/**
 * Header for a root "image" post in the post detail view; header calls act on the last bound
 * holder.
 */
public class PostHeaderImageDelegate extends AbstractPostCardHeaderDelegate {

    public PostHeaderImageDelegate(Context context,
                                  Community community,
                                  boolean showFollow,
                                  PostCardView.OnInteractionListener listener) {
        // "image" is the only argument that differs from the text header's constructor.
        super(context, community, showFollow, listener, "image");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        DelegatePostHeaderImageBinding binding = DelegatePostHeaderImageBinding.inflate(inflater, parent, false);
        // getCardContainer is read once, at inflation, and that container is stored in the holder.
        return new CardViewHolder(binding.getRoot(), binding.delegatePostHeaderImageCard,
                binding.delegatePostHeaderImageCard.getCardContainer(), binding.delegatePostHeaderImageEmptyState);
    }
}
