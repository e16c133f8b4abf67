/*
 * Base card that fills a post's header, tags, link preview and action row through views a subclass
 * supplies via the abstract getters. setup stores the community and listener first, asks the
 * listener whether the post may be accessed, then runs each setup step. The steps read those
 * stored fields, so calling one before setup throws on a null community or listener. One listener
 * object serves as the handler for the user view and the action view.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.utils.HRN;

import java.util.Map;

public abstract class PostCardView extends FrameLayout {
    private Community community;
    private OnInteractionListener listener;
    private boolean canAccess;

    public PostCardView(Context context) {
        this(context, null);
    }

    public PostCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * init is abstract and runs inside this constructor, before a subclass's own field
     * initializers have run.
     */
    public PostCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    abstract void init();

    public abstract PostUserView getUserView();
    public abstract AppCompatImageView getFeaturedImage();
    public abstract PostTextView getPostTextView();
    public abstract UrlView getPostUrlView();
    public abstract View getFeaturedTag();
    public abstract View getProcessingView();
    public abstract View getDivider();
    public abstract PostActionView getActionView();

    /**
     * The access check passes the flag string "access_paid" with the post's HRN. setupDivider is
     * not part of this sequence and has to be called separately.
     */
    public void setup(Post post, Community community, OnInteractionListener listener) {
        this.community = community;
        this.listener = listener;
        this.canAccess = this.listener.canAccess("access_paid", post.getHRN(), post);

        setupProcessingView(post);
        setupFeaturedView(post);
        setupUserView(post);
        setupUrlView(post);
        setupActionView(post);
    }

    public void setupProcessingView(Post post) {
        getProcessingView().setVisibility(post.isMediaProcessing() ? VISIBLE : GONE);
    }

    /**
     * The tag background and the toast both take the community accent color, so setup must have
     * stored the community first.
     */
    public void setupFeaturedView(Post post) {
        getFeaturedTag().setVisibility(post.featured ? View.VISIBLE : View.GONE);
        getFeaturedTag().getBackground().setColorFilter(community.getAccentColor(), PorterDuff.Mode.SRC_IN);
        getFeaturedTag().setOnClickListener(view -> HoneyToast.makeText(this, R.string.toast_featured)
            .withBackgroundColor(community.getAccentColor())
            .withGravity(Gravity.CENTER)
            .withShadow(true)
            .show());
        getFeaturedImage().setColorFilter(Color.WHITE);
    }

    public void setupUserView(Post post) {
        getUserView().setUser(post.user);
        getUserView().setCommunity(community);
        getUserView().setDescriptionText(post);
        getUserView().setOnInteractionListener(listener);
        // A click on the user header reports the whole post as the clicked content.
        getUserView().setOnClickListener(view -> listener.onContentClicked(post, view));
    }

    public void setupUrlView(Post post) {
        getPostUrlView().useUrlClickListener(true);
        getPostUrlView().setPost(post);
    }

    /**
     * The divider copies the text view's visibility, so call this after that visibility is final.
     */
    public void setupDivider() {
        getDivider().setVisibility(getPostTextView().getVisibility());
        getDivider().requestLayout();
    }

    /**
     * The order follows PostActionView's needs: community before post for the sharing flag, and
     * post before access and listener.
     */
    public void setupActionView(Post post) {
        getActionView().setCommunity(community);
        getActionView().setPost(post);
        getActionView().setCanAccess(canAccess);
        getActionView().setOnInteractionListener(listener);
    }

    /**
     * Merging the three listener types lets one object be passed to both the user view and the
     * action view.
     */
    public interface OnInteractionListener extends
        LinkedTextView.OnInteractionListener,
        PostUserView.OnInteractionListener,
        PostActionView.OnInteractionListener {

        void onContentClicked(Post post, View anchor);

        void onMediaClicked(Post post);

        void logEvent(String event, Map<String, Object> properties);

        void logImpression(View view, Post post);

        boolean canAccess(String flags, HRN hrn, Object data);

        @Override
        void showPaywall(Post post);
    }
}
