/*
 * Extends the media post view with one hook, layoutLive, for the live parts of a video post.
 * Construction and media sizing come unchanged from the parent classes.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.util.AttributeSet;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;

/**
 * Base for the views showing a video or live post, as a player or as a thumbnail.
 */
@SuppressWarnings("WeakerAccess")
public abstract class AbstractVideoPostView extends AbstractMediaPostView {

  /**
   * Drawing happens inside this constructor through setup, so subclass fields set by initializers
   * are not yet assigned when setPost first runs.
   */
  public AbstractVideoPostView(Context context, Community community, Post post, boolean canAccess) {
    super(context, community, post, canAccess);
  }

  public AbstractVideoPostView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AbstractVideoPostView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Draws the live state (badge, controls) of the post; also called when a live post changes.
   */
  protected abstract void layoutLive(Post post);
}
