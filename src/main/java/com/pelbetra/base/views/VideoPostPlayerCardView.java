/*
 * A post card for video posts that inflates its own layout and exposes its bound child views
 * through getters that override those of PostCardView. setup lets the base class fill the card,
 * then decides once whether the post's paid content can be accessed. That answer sets both what
 * the text and video views show and what their clicks do: open the content or media when allowed,
 * show the paywall otherwise.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;

public class VideoPostPlayerCardView extends PostCardView {

    @BindView(R.id.view_video_post_card_container)
    CardView cardContainer;

    @BindView(R.id.view_video_post_player_card_user_view)
    PostUserView userView;

    @BindView(R.id.view_video_post_player_card_text)
    PostTextView postTextView;

    @BindView(R.id.view_video_post_player_card_url)
    UrlView postUrlView;

    @BindView(R.id.view_post_card_lower_divider)
    View divider;

    @BindView(R.id.view_video_post_player_card_action_view)
    PostActionView actionView;

    @BindView(R.id.view_video_post_player_card_video_view)
    PostVideoView postVideoView;

    @BindView(R.id.view_video_post_player_card_processing)
    View processingView;

    @BindView(R.id.featured_tag)
    RelativeLayout featuredTag;

    @BindView(R.id.featured_image)
    AppCompatImageView featuredImage;

    public VideoPostPlayerCardView(Context context) {
        super(context);
    }

    public VideoPostPlayerCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoPostPlayerCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    void init() {
        View view = inflate(getContext(), R.layout.view_post_video_player_card, this);
        ButterKnife.bind(this, view);
    }

    @Override
    public void setup(final Post post, Community community, final OnInteractionListener onInteractionListener) {
        super.setup(post, community, onInteractionListener);

        // Computed once and captured by the click lambdas below, so if access changes later setup
        // must run again for clicks to follow it. The listener must be non-null, since it is
        // called here without a check.
        final boolean canAccessContent = onInteractionListener.canAccess("access_paid", post.getHRN(), post);

        getPostTextView().setup(community, post, canAccessContent);
        getPostTextView().setTextInteractionListener(onInteractionListener);
        getPostTextView().setContentClickListener(
                v -> {
                    if (canAccessContent) {
                        onInteractionListener.onContentClicked(post, v);
                    } else {
                        onInteractionListener.showPaywall(post);
                    }
                });

        getPostVideoView().setup(community, post, canAccessContent);

        // The plain click and the multi-media listener both go to onMediaClicked when access is
        // allowed, so either tap on the video opens the same media.
        getPostVideoView().setOnClickListener(
                v -> {
                    if (canAccessContent) {
                        onInteractionListener.onMediaClicked(post);
                    } else {
                        onInteractionListener.showPaywall(post);
                    }
                });

        getPostVideoView().setMultiMediaListener(
                v -> {
                    if (canAccessContent) {
                        onInteractionListener.onMediaClicked(post);
                    } else {
                        onInteractionListener.showPaywall(post);
                    }
                });

        setupDivider();
    }

    /**
     * Re-runs the video view setup with a freshly computed access flag and gives it its own
     * interaction listener; unlike setup it installs no click handlers and leaves the other views
     * as they are.
     */
    public void setupVideoView(final Post post, Community community, final OnInteractionListener onInteractionListener, final PostVideoView.OnInteractionListener listener) {
        final boolean canAccessContent = onInteractionListener.canAccess("access_paid", post.getHRN(), post);

        getPostVideoView().setup(community, post, canAccessContent);
        getPostVideoView().setOnInteractionListener(listener);
    }

    /**
     * These getters return the views bound from this card's layout, so code written against
     * PostCardView works with this layout.
     */
    @Override
    public View getProcessingView() {
        return processingView;
    }

    @Override
    public View getFeaturedTag() {
        return featuredTag;
    }

    @Override
    public AppCompatImageView getFeaturedImage() {
        return featuredImage;
    }

    @Override
    public PostUserView getUserView() {
        return userView;
    }

    @Override
    public PostTextView getPostTextView() {
        return postTextView;
    }

    @Override
    public UrlView getPostUrlView() {
        return postUrlView;
    }

    @Override
    public View getDivider() {
        return divider;
    }

    @Override
    public PostActionView getActionView() {
        return actionView;
    }

    public PostVideoView getPostVideoView() {
        return postVideoView;
    }

    public CardView getCardContainer() {
        return cardContainer;
    }
}
