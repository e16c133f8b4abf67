/*
 * Displays a post that carries an image as a card built on PostCardView. init() inflates the card
 * layout into this view and binds its children, and the accessor overrides hand those children to
 * the base class. setup() runs the base setup, asks the interaction listener once whether the
 * post's paid content may be accessed, and wires the text, image and multi-media taps so each
 * either opens the content or shows the paywall.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;

public class ImagePostCardView extends PostCardView {

    // Constructors

    public ImagePostCardView(Context context) {
        super(context);
    }

    public ImagePostCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ImagePostCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Binding

    @BindView(R.id.view_image_post_card_processing)
    View processingView;
    @BindView(R.id.view_image_post_card_container)
    CardView cardContainer;
    @BindView(R.id.view_post_card_lower_divider)
    View divider;
    @BindView(R.id.featured_tag)
    RelativeLayout featuredTag;
    @BindView(R.id.featured_image)
    AppCompatImageView featuredImage;
    @BindView(R.id.view_image_post_card_image_view)
    PostImageView postImageView;
    @BindView(R.id.view_image_post_card_user_view)
    PostUserView userView;
    @BindView(R.id.view_image_post_card_text)
    PostTextView postTextView;
    @BindView(R.id.view_image_post_card_url)
    UrlView postUrlView;
    @BindView(R.id.view_image_post_card_action_view)
    PostActionView actionView;


    // Setup

    @Override
    void init() {
        // Inflating with this as the root attaches the layout's children to the card, and binding
        // then searches the card for the annotated ids.
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.view_post_image_card, this));
    }

    @Override
    public void setup(final Post post, Community community, OnInteractionListener interactionListener) {
        // Base setup runs before this card's own child views are configured.
        super.setup(post, community, interactionListener);

        // canAccess is computed once here and captured by each click lambda below, so a change in
        // access only shows up after setup is called again.
        boolean canAccess = interactionListener.canAccess("access_paid", post.getHRN(), post);
        getPostTextView().setup(community, post, canAccess);
        getPostTextView().setTextInteractionListener(interactionListener);
        getPostTextView().setContentClickListener((v) -> {
            if (canAccess) {
                interactionListener.onContentClicked(post, v);
            } else {
                interactionListener.showPaywall(post);
            }
        });

        getPostImageView().setup(community, post, canAccess);
        // A plain tap on the image and a tap routed through the multi-media listener follow the
        // same rule: open the media when accessible, otherwise show the paywall for this post.
        getPostImageView().setOnClickListener((v) -> {
            if (canAccess) {
                interactionListener.onMediaClicked(post);
            } else {
                interactionListener.showPaywall(post);
            }
        });
        getPostImageView().setMultiMediaListener((v) -> {
            if (canAccess) {
                interactionListener.onMediaClicked(post);
            } else {
                interactionListener.showPaywall(post);
            }
        });

        setupDivider();
    }

    // Accessors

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
     * Not an override: the image view and the card container are reachable only through this
     * subclass.
     */
    public PostImageView getPostImageView() {
        return postImageView;
    }

    public CardView getCardContainer() {
        return cardContainer;
    }
}
