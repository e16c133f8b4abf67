/*
 * A post card that shows a video as a thumbnail instead of a player. init inflates the thumbnail
 * card layout into this view and binds the annotated fields. The overridden getters then hand
 * those views to the PostCardView base class. setup runs the base setup first, then asks the
 * listener once whether the post's paid content is accessible. Based on that single answer, it
 * routes clicks on the text and on the video either to the content and media callbacks or to the
 * paywall, and it finishes with setupDivider.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;

public class VideoPostThumbnailCardView extends PostCardView {
    /**
     * Every id here must exist in view_post_video_thumb_card;
     * VideoPostThumbnailCardView_ViewBinding fills these fields, and a missing id makes binding
     * throw.
     */
    @BindView(R.id.view_video_post_thumb_card_processing) View processingView;
    @BindView(R.id.featured_tag) RelativeLayout featuredTag;
    @BindView(R.id.featured_image) AppCompatImageView featuredImage;
    @BindView(R.id.view_video_post_thumb_card_video_view) PostVideoThumbnailView postVideoView;
    @BindView(R.id.view_video_post_thumb_card_user_view) PostUserView userView;
    @BindView(R.id.view_video_post_thumb_card_text) PostTextView postTextView;
    @BindView(R.id.view_video_post_thumb_card_url) UrlView postUrlView;
    @BindView(R.id.view_post_card_lower_divider) View divider;
    @BindView(R.id.view_video_post_thumb_card_action_view) PostActionView actionView;

    public VideoPostThumbnailCardView(Context context) {
        super(context);
    }

    public VideoPostThumbnailCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoPostThumbnailCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    void init() {
        // Passing this as the root attaches the inflated children directly to this card, so
        // binding against the returned view finds them.
        View v = inflate(getContext(), R.layout.view_post_video_thumb_card, this);
        // bind the annotated fields
        ButterKnife.bind(this, v);
    }

    @Override
    public View getProcessingView() {
        return processingView;
    }

    @Override
    public RelativeLayout getFeaturedTag() {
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

    /**
     * Not an override: returns the thumbnail-specific view type, which setup uses for its video
     * setup and click handling.
     */
    public PostVideoThumbnailView getPostVideoView() {
        return postVideoView;
    }

    @Override
    public void setup(final Post post, Community community, final OnInteractionListener listener) {
        super.setup(post, community, listener);
        // The access flag is computed once and captured by every click lambda below, so a later
        // change in access is not reflected until setup runs again.
        final boolean canAccess = listener.canAccess("access_paid", post.getHRN(), post);

        // The text view gets the same flag, so its own rendering matches the click routing.
        getPostTextView().setup(community, post, canAccess);
        getPostTextView().setTextInteractionListener(listener);
        getPostTextView().setContentClickListener(view -> {
            if (canAccess) {
                listener.onContentClicked(post, view);
            } else {
                listener.showPaywall(post);
            }
        });

        // The plain click listener and the multimedia listener apply the same rule: media callback
        // when access is allowed, paywall otherwise.
        getPostVideoView().setup(community, post, canAccess);
        getPostVideoView().setOnClickListener(view -> {
            if (canAccess) {
                listener.onMediaClicked(post);
            } else {
                listener.showPaywall(post);
            }
        });
        getPostVideoView().setMultiMediaListener(view -> {
            if (canAccess) {
                listener.onMediaClicked(post);
            } else {
                listener.showPaywall(post);
            }
        });

        // Runs last, after the base setup and the child views have been configured.
        setupDivider();
    }
}
