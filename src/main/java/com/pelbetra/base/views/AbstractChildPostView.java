package com.pelbetra.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.utils.IntentFactory;

/**
 * Base for a reply shown under a post; subclasses only choose the layout, and binding happens once
 * in the constructor.
 */
public abstract class AbstractChildPostView extends RelativeLayout {

  @BindView(R.id.view_child_post_content)
  FrameLayout contentView;

  @BindView(R.id.view_child_post_text)
  PostTextView textView;

  @BindView(R.id.view_child_post_action)
  PostActionView actionView;

  @BindView(R.id.view_child_post_user_view)
  PostUserView userView;

  @BindView(R.id.view_child_post_url_view)
  UrlView urlView;

  @BindView(R.id.view_child_post_processing)
  View processingView;

  public AbstractChildPostView(final Context context) {
    this(context, null);
  }

  public AbstractChildPostView(final Context context, final AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AbstractChildPostView(
      final Context context, final AttributeSet attrs, final int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  /**
   * Called from the constructor, so subclasses must not rely on their own fields being initialised
   * here.
   */
  abstract int getLayoutResource();

  private void init() {
    ButterKnife.bind(this, inflate(getContext(), getLayoutResource(), this));
  }

  public void setup(
      final Post post,
      final Community community,
      final PostCardView.OnInteractionListener interactionListener) {
    userView.setUser(post.user);
    userView.setCommunity(community);
    userView.setOnInteractionListener(interactionListener);
    userView.setDescriptionText(post);
    actionView.setReply(true);
    actionView.setCommunity(community);
    actionView.setPost(post);
    actionView.setCanAccess(true);
    actionView.setOnInteractionListener(interactionListener);
    textView.setFixedFont(16.0F);
    textView.setup(community, post, true);
    textView.setTextInteractionListener(interactionListener);
    textView.setContentClickListener(v -> interactionListener.onContentClicked(post, v));
    urlView.useUrlClickListener(true);
    urlView.setPost(post);
    // Views are reused for other posts, so media views left by the previous post are removed
    // before new ones are added.
    if (contentView.getChildCount() > 0) {
      contentView.removeAllViews();
    }
    // Only image, video and live posts get a media view; any other type leaves the content area
    // empty.
    if (post.hasMedia()) {
      setupMedia(post, community);
    }
    processingView.setVisibility(post.mediaProcessing ? VISIBLE : GONE);
  }

  /**
   * Hides the whole action row instead of disabling it, so it takes no space when interaction is
   * off.
   */
  public void setInteractionEnabled(final boolean value) {
    actionView.setVisibility(value ? VISIBLE : GONE);
  }

  private void setupMedia(final Post post, final Community community) {
    final AbstractMediaPostView postView;
    switch (post.postType) {
      case "image":
        postView = new PostImageView(getContext(), community, post, true);
        break;
      case "video":
      // Live posts share the video thumbnail view.
      case "live":
        postView = new PostVideoThumbnailView(getContext(), community, post, true);
        break;
      default:
        return;
    }
    postView.setContentClickListener(
        v -> getContext().startActivity(IntentFactory.fullscreenMedia(getContext(), post)));
    contentView.addView(postView);
  }
}
