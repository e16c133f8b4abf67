package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbetra.base.databinding.DelegatePostHeaderImageBinding;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.views.ImagePostCardView;
import com.pelbetra.base.views.MediaControllable;
import com.pelbetra.base.views.PostCardView;

import java.util.List;

/**
 * Header for a root "image" post in the post detail view; header calls act on the last bound
 * holder.
 */
public class PostHeaderImageDelegate extends AbstractPostHeaderDelegate<Post> {

    /**
     * Holds only the most recently bound holder; header calls do nothing before any bind.
     */
    protected ViewHolder headerViewHolder;
    private PostCardView.OnInteractionListener listener;
    private Community community;
    private boolean showFollow;

    public PostHeaderImageDelegate(Context context,
                                  Community community,
                                  boolean showFollow,
                                  PostCardView.OnInteractionListener listener) {
        super(context);

        this.community = community;
        this.showFollow = showFollow;
        this.listener = listener;
    }

    @Override
    public boolean isDelegateForItem(Post item, int position, List<Post> items) {
        return item.isRoot() && item.postType.equals("image");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(DelegatePostHeaderImageBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(Post post, int position, RecyclerView.ViewHolder viewHolder) {
        headerViewHolder = (ViewHolder) viewHolder;
        ImagePostCardView cardView = headerViewHolder.binding.delegatePostHeaderImageCard;
        cardView.setup(post, community, listener);
        cardView.getUserView().setShowFollow(showFollow);
        listener.logImpression(cardView, post);
    }

    @Override
    public boolean updateHeaderView(Post updatedPost) {
        if (headerViewHolder != null) {
            ImagePostCardView cardView = headerViewHolder.binding.delegatePostHeaderImageCard;
            cardView.getActionView().setPost(updatedPost);
            cardView.getUserView().setUser(updatedPost.user);
            return true;
        }
        return false;
    }

    @Override
    public void drawEmptyState(boolean show) {
        if (headerViewHolder != null) {
            headerViewHolder.binding.delegatePostHeaderImageEmptyState.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void drawRadiusAnimation(int value) {
        if (headerViewHolder != null) {
            headerViewHolder.binding.delegatePostHeaderImageCard.getCardContainer().setRadius(value);
        }
    }

    @Override
    public MediaControllable getVideoHeader() {
        // Image posts have no player.
        return null;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
    }

    @Override
    public void onDestroy() {
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        final DelegatePostHeaderImageBinding binding;

        ViewHolder(DelegatePostHeaderImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
