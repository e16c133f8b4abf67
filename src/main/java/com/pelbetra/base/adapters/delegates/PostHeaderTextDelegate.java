package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbetra.base.databinding.DelegatePostHeaderTextBinding;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.views.TextPostCardView;
import com.pelbetra.base.views.MediaControllable;
import com.pelbetra.base.views.PostCardView;

import java.util.List;

/**
 * Header for a root "text" post in the post detail view; header calls act on the last bound
 * holder.
 */
public class PostHeaderTextDelegate extends AbstractPostHeaderDelegate<Post> {

    /**
     * Holds only the most recently bound holder; header calls do nothing before any bind.
     */
    protected ViewHolder headerViewHolder;
    private PostCardView.OnInteractionListener listener;
    private Community community;
    private boolean showFollow;

    public PostHeaderTextDelegate(Context context,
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
        return item.isRoot() && item.postType.equals("text");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(DelegatePostHeaderTextBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(Post post, int position, RecyclerView.ViewHolder viewHolder) {
        headerViewHolder = (ViewHolder) viewHolder;
        TextPostCardView cardView = headerViewHolder.binding.delegatePostHeaderTextCard;
        cardView.setup(post, community, listener);
        cardView.getUserView().setShowFollow(showFollow);
        listener.logImpression(cardView, post);
    }

    @Override
    public boolean updateHeaderView(Post updatedPost) {
        if (headerViewHolder != null) {
            TextPostCardView cardView = headerViewHolder.binding.delegatePostHeaderTextCard;
            cardView.getActionView().setPost(updatedPost);
            cardView.getUserView().setUser(updatedPost.user);
            return true;
        }
        return false;
    }

    @Override
    public void drawEmptyState(boolean show) {
        if (headerViewHolder != null) {
            headerViewHolder.binding.delegatePostHeaderTextEmptyState.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void drawRadiusAnimation(int value) {
        if (headerViewHolder != null) {
            headerViewHolder.binding.delegatePostHeaderTextCard.getCardContainer().setRadius(value);
        }
    }

    @Override
    public MediaControllable getVideoHeader() {
        // Text posts have no player.
        return null;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
    }

    @Override
    public void onDestroy() {
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        final DelegatePostHeaderTextBinding binding;

        ViewHolder(DelegatePostHeaderTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
