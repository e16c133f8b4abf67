/*
 * Shows a text post as a card. init inflates view_post_text_card into this card and binds its
 * child views into the fields. The overridden getters return those views with the types the base
 * class declares. setup adds the text-specific step: it asks the listener once whether the post
 * may be accessed, configures the text view with that answer, and sends content clicks either to
 * the post or to the paywall.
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

/**
 * Displays a TEXT {@link Post}.
 */
public class TextPostCardView extends PostCardView {

    /**
     * Like every bound field below, this stays null until init binds the layout, and is nulled
     * again by the binding's unbind.
     */
    @BindView(R.id.view_text_post_card_processing)
    View processingView;

    @BindView(R.id.view_text_post_card_container)
    CardView cardContainer;

    @BindView(R.id.view_text_post_card_user_view)
    PostUserView userView;

    @BindView(R.id.view_text_post_card_text_view)
    PostTextView postTextView;

    @BindView(R.id.view_text_post_card_url)
    UrlView postUrlView;

    @BindView(R.id.view_post_card_lower_divider)
    View divider;

    @BindView(R.id.view_text_post_card_action_view)
    PostActionView actionView;

    @BindView(R.id.featured_tag)
    RelativeLayout featuredTag;

    @BindView(R.id.featured_image)
    AppCompatImageView featuredImage;

    /**
     * ButterKnife binding.
     *
     * @param context The context.
     */
    public TextPostCardView(Context context) {
        // No layout work happens in the constructors; the child views exist only after init
        // inflates and binds them.
        super(context);
    }

    /**
     * ButterKnife binding.
     *
     * @param context The context.
     * @param attrs   The attribute set.
     */
    public TextPostCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * ButterKnife binding.
     *
     * @param context      The context.
     * @param attrs        The attribute set.
     * @param defStyleAttr The style attribute.
     */
    public TextPostCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    void init() {
        // When inflate is given this as the root, the layout is attached to the card and the card
        // is returned, so the binding searches the card's own children.
        ButterKnife.bind(this, inflate(getContext(), R.layout.view_post_text_card, this));
    }

    @Override
    public void setup(final Post post, Community community, final OnInteractionListener listener) {
        // The base setup runs first, and only then is the text view configured for this post.
        super.setup(post, community, listener);

        // The access check runs once per setup. For example, if "access_paid" is denied for this
        // post's HRN, canAccess is false for every later click until setup is called again.
        final boolean canAccess = listener.canAccess("access_paid", post.getHRN(), post);

        getPostTextView().setup(community, post, canAccess);
        getPostTextView().setTextInteractionListener(listener);
        // The lambda captures canAccess and listener. A click either opens the content or calls
        // showPaywall; it never does both.
        getPostTextView().setContentClickListener(v -> {
            if (canAccess) {
                listener.onContentClicked(post, v);
            } else {
                listener.showPaywall(post);
            }
        });

        // The divider is set up last, after the text view has been configured.
        setupDivider();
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
     * Not an override; this is the only way outside code reaches the card container.
     */
    public CardView getCardContainer() {
        return cardContainer;
    }

}
