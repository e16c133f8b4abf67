/*
 * Binds a root post of the type given at construction as the detail view's header card, and keeps
 * the last bound holder so later calls from the screen can redraw it. updateHeaderView refreshes
 * only the card's action view and user view from a newer post, drawEmptyState toggles the note
 * below, and drawRadiusAnimation sets the card's corner radius; each does nothing, and
 * updateHeaderView returns false, until a bind has happened. getVideoHeader always returns null.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.views.MediaControllable;
import com.pelbetra.base.views.PostCardView;

import java.util.List;

/**
 * Header for a root post of one type without a player, shown as its post card with the empty-state
 * note below; header calls act on the last bound holder. Subclasses inflate their layout into a
 * CardViewHolder.
 */
public abstract class AbstractPostCardHeaderDelegate extends AbstractPostHeaderDelegate<Post> {

    /**
     * Holds only the most recently bound holder; header calls do nothing before any bind.
     */
    protected CardViewHolder headerViewHolder;
    private PostCardView.OnInteractionListener listener;
    private Community community;
    /**
     * Whether the header's user view offers a follow control; applied on each bind.
     */
    private boolean showFollow;
    private final String postType;

    protected AbstractPostCardHeaderDelegate(Context context,
                                             Community community,
                                             boolean showFollow,
                                             PostCardView.OnInteractionListener listener,
                                             String postType) {
        super(context);

        this.community = community;
        this.showFollow = showFollow;
        this.listener = listener;
        this.postType = postType;
    }

    @Override
    public boolean isDelegateForItem(Post item, int position, List<Post> items) {
        // Only root posts whose type string equals postType are claimed, so a non-root post of the
        // same type is not handled here.
        return item.isRoot() && item.postType.equals(postType);
    }

    @Override
    public void onBindViewHolder(Post post, int position, RecyclerView.ViewHolder viewHolder) {
        headerViewHolder = (CardViewHolder) viewHolder;
        PostCardView cardView = headerViewHolder.cardView;
        cardView.setup(post, community, listener);
        // Set after setup, so this delegate's follow flag is the last one applied to the user
        // view.
        cardView.getUserView().setShowFollow(showFollow);
        listener.logImpression(cardView, post);
    }

    @Override
    public boolean updateHeaderView(Post updatedPost) {
        if (headerViewHolder != null) {
            PostCardView cardView = headerViewHolder.cardView;
            // Only the action view and the user are refreshed; the rest of the card keeps the post
            // it was bound with until the next bind.
            cardView.getActionView().setPost(updatedPost);
            cardView.getUserView().setUser(updatedPost.user);
            return true;
        }
        return false;
    }

    @Override
    public void drawEmptyState(boolean show) {
        if (headerViewHolder != null) {
            headerViewHolder.emptyState.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void drawRadiusAnimation(int value) {
        if (headerViewHolder != null) {
            // The int is passed as the card's radius, which CardView takes in pixels.
            headerViewHolder.cardContainer.setRadius(value);
        }
    }

    @Override
    public MediaControllable getVideoHeader() {
        // These posts have no player.
        return null;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
    }

    @Override
    public void onDestroy() {
    }

    /**
     * The header layout's post card, the card's container (whose corners drawRadiusAnimation
     * sets) and the empty-state note.
     */
    protected static class CardViewHolder extends RecyclerView.ViewHolder {
        final PostCardView cardView;
        final CardView cardContainer;
        final TextView emptyState;

        CardViewHolder(View root, PostCardView cardView, CardView cardContainer, TextView emptyState) {
            super(root);
            this.cardView = cardView;
            this.cardContainer = cardContainer;
            this.emptyState = emptyState;
        }
    }
}
