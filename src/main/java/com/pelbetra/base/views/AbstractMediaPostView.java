/*
 * Adds media layout to the post view. setPost stores the post and shows or hides the view.
 * layoutMedia works out the media height from the post's dimensions, then calls the three hooks in
 * order to apply the size, set up the sponsor logo and set the multi-media icon.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;

/**
 * Base for the views showing a post's media. The media fills the width and takes the height that
 * keeps its aspect ratio, never more than square.
 */
@SuppressWarnings("WeakerAccess")
public abstract class AbstractMediaPostView extends AbstractPostView {

  public AbstractMediaPostView(Context context, Community community, Post post, boolean canAccess) {
    super(context, community, post, canAccess);
  }

  public AbstractMediaPostView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AbstractMediaPostView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Keeps the post and hides the view while there is none; subclasses draw the media after this.
   */
  @Override void setPost(Post post, boolean canAccess) {
    // The fields are assigned again here because setPost can also be called directly, not only
    // through setup().
    this.post = post;
    this.canAccess = canAccess;
    setVisibility(post == null ? GONE : VISIBLE);
  }

  /**
   * Taps on the icon that marks posts with several media.
   */
  public abstract void setMultiMediaListener(View.OnClickListener listener);

  protected abstract void setMultiMediaIcon(Post post);

  protected abstract void setSponsor(Post post);

  protected abstract void setContentViewMinimumSize(int width, int height);

  /**
   * Sizes the media from the post's "WIDTHxHEIGHT" dimensions, e.g. "1920x1080" on a 1080 px wide
   * screen gives a height of 607, and sets up the sponsor logo and multi-media icon.
   */
  protected void layoutMedia(Post post) {
    int screenWidth = getResources().getDisplayMetrics().widthPixels;
    // Without dimensions the media is square, with height equal to the screen width.
    int height = screenWidth;
    String dimensions = post.getMediaDimensions();
    if (!TextUtils.isEmpty(dimensions)) {
      // The text must be two numbers joined by a lowercase x; otherwise reading parts[1] or
      // parseFloat throws.
      String[] parts = dimensions.split("x");
      // ratio is height over width. For example, "1080x1920" gives 1.78, and 1080 * 1.78 = 1920 is
      // capped by the min to 1080.
      float ratio = Float.parseFloat(parts[1]) / Float.parseFloat(parts[0]);
      height = Math.min((int) (screenWidth * ratio), screenWidth);
    }
    setContentViewMinimumSize(ViewGroup.LayoutParams.MATCH_PARENT, height);
    setSponsor(post);
    setMultiMediaIcon(post);
  }
}
