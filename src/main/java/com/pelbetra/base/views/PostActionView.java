/*
 * Builds the row of post actions: comment, reply, like, share, menu and lock. It shows or hides
 * them from the post, the community's sharing flag and the access flag. The calls must come in
 * order: setCommunity sets socialSharing before setPost reads it, and setPost stores the post
 * before setCanAccess and setOnInteractionListener read it. Click handlers read canAccess when the
 * click happens. Without access, they route to showPaywall, except the lock, which always calls
 * onLockClicked.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.florent37.shapeofview.shapes.CircleView;
import com.pelbetra.base.R;
import com.pelbetra.base.listeners.PostPermissionsInteractionListener;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.utils.ViewUtils;

@SuppressWarnings("unused")
public class PostActionView extends RelativeLayout implements AccentableView {
    @BindView(R.id.view_post_action_comment_icon)
    CommentIconView commentIcon;

    @BindView(R.id.view_post_action_like_icon)
    LikeIconView likeIcon;

    @BindView(R.id.view_post_action_share)
    AppCompatImageButton shareButton;

    @BindView(R.id.view_post_action_menu)
    AppCompatImageButton menuButton;

    @BindView(R.id.view_post_action_lock)
    CircleView lockButton;

    @BindView(R.id.view_post_action_reply)
    TextView replyText;

    private Post post;
    /**
     * Both flags are false until set, so without access the share button stays hidden.
     */
    private boolean canAccess, socialSharing;

    public PostActionView(Context context) {
        this(context, null);
    }

    public PostActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PostActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View rootView = layoutInflater.inflate(R.layout.view_post_action, this);

        ButterKnife.bind(this, rootView);
    }

    /**
     * Share is shown only for a root post whose community has sharing enabled. It is evaluated
     * here, and again in setCanAccess.
     */
    public void setPost(Post post) {
        this.post = post;

        commentIcon.setPost(post);
        likeIcon.setPost(post);
        menuButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.post_detail_gray));
        shareButton.setVisibility(post.isRoot() && socialSharing ? VISIBLE : GONE);
    }

    /**
     * Calling this before setPost throws, because it reads post.isRoot(). Without access, the menu
     * and share are replaced by the lock.
     */
    public void setCanAccess(boolean canAccess) {
        this.canAccess = canAccess;

        if (canAccess) {
            menuButton.setVisibility(VISIBLE);
            shareButton.setVisibility(post.isRoot() && socialSharing ? VISIBLE : GONE);
            lockButton.setVisibility(GONE);
        } else {
            menuButton.setVisibility(GONE);
            shareButton.setVisibility(GONE);
            lockButton.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setCommunity(Community community) {
        commentIcon.setCommunity(community);
        likeIcon.setCommunity(community);

        socialSharing = community.getSocialSharing();
    }

    /**
     * For a post that is not actionable, clicks go to a PostPermissionsInteractionListener built
     * from the post's first group id and the current canAccess. That needs a non-empty group list.
     * The two like handlers still call l directly; only their paywall path uses the chosen
     * listener.
     */
    public void setOnInteractionListener(final OnInteractionListener l) {
        OnInteractionListener listener = post.isActionable() ? l : new PostPermissionsInteractionListener(getContext(), post.getGroupIds().get(0), canAccess);

        // canAccess is the field, read when the click happens, so a later setCanAccess changes the
        // outcome without rebinding.
        commentIcon.setOnClickListener(v -> {
            if (canAccess) {
                listener.onCommentClicked(post, v, true);
            } else {
                listener.showPaywall(post);
            }
        });

        ViewUtils.expandTouchArea(getContext(), replyText);
        replyText.setOnClickListener(v -> {
            if (canAccess) {
                listener.onCommentClicked(post, v, false);
            } else {
                listener.showPaywall(post);
            }
        });

        likeIcon.setOnLikeCLickListener(v -> {
            if (canAccess) {
                l.onLiked(post, likeIcon);
            } else {
                listener.showPaywall(post);
            }
        });

        likeIcon.setOnLikesClickListener(v -> {
            if (canAccess) {
                l.onLikesClicked(post);
            } else {
                listener.showPaywall(post);
            }
        });

        ViewUtils.expandTouchArea(getContext(), shareButton);
        shareButton.setOnClickListener(v -> {
            if (canAccess) {
                listener.onShareClicked(post);
            } else {
                listener.showPaywall(post);
            }
        });

        ViewUtils.expandTouchArea(getContext(), menuButton);
        menuButton.setOnClickListener(v -> {
            if (canAccess) {
                listener.onMenuClicked(post);
            } else {
                listener.showPaywall(post);
            }
        });

        ViewUtils.expandTouchArea(getContext(), lockButton);
        // The lock has no access check, since it is shown only when access is missing.
        lockButton.setOnClickListener(v -> listener.onLockClicked(post));
    }

    /**
     * A reply shows the reply text in place of the comment icon.
     */
    public void setReply(boolean reply) {
        commentIcon.setVisibility(reply ? GONE : VISIBLE);
        replyText.setVisibility(reply ? VISIBLE : GONE);
    }

    public interface OnInteractionListener {
        void onCommentClicked(Post post, View anchor, boolean showList);

        void onLiked(Post post, View anchor);

        void onLikesClicked(Post post);

        void onShareClicked(Post post);

        void onMenuClicked(Post post);

        void onLockClicked(Post post);

        void showPaywall(Post post);
    }
}
