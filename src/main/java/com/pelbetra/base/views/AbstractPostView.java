/*
 * Gives every post content view a shared life cycle. Each constructor calls init, which inflates
 * the subclass's layout into this FrameLayout and binds its fields with ButterKnife. setup then
 * stores the community, post and access flag before calling the subclass's setPost to draw. Views
 * created from XML are only inflated and draw once setup is called.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;

/**
 * Base for the parts of a post card that show the post's content (text, image or video).
 * Subclasses give the layout, which init inflates into this view and binds, and draw the post in
 * setPost.
 */
@SuppressWarnings("WeakerAccess")
public abstract class AbstractPostView extends FrameLayout {

  protected Community community;
  protected Post post;
  protected boolean canAccess;

  /**
   * Builds the view in code and draws the post right away.
   */
  public AbstractPostView(Context context, Community community, Post post, boolean canAccess) {
    super(context);
    init();
    // setup comes after init so the bound child views exist when setPost draws.
    setup(community, post, canAccess);
  }

  public AbstractPostView(Context context, AttributeSet attrs) {
    // Passing 0 means no default style attribute.
    this(context, attrs, 0);
  }

  public AbstractPostView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  /**
   * Called from the constructors, before subclass field initializers run.
   */
  void init() {
    // Inflating with this view as root attaches the layout and returns this view, so the binding
    // searches the whole inflated tree.
    ButterKnife.bind(this, inflate(getContext(), getLayoutResource(), this));
  }

  abstract int getLayoutResource();

  /**
   * Draws the post; without access the content is shown locked.
   */
  abstract void setPost(Post post, boolean canAccess);

  /**
   * The community gives the accent color; set it before the post is drawn.
   */
  public void setCommunity(Community community) {
    this.community = community;
  }

  public void setup(Community community, Post post, boolean canAccess) {
    this.community = community;
    this.post = post;
    this.canAccess = canAccess;
    // The fields are assigned before setPost so the subclass can read the community while drawing.
    setPost(post, canAccess);
  }

  /**
   * Taps on the content; subclasses also forward taps on their child views.
   */
  public void setContentClickListener(View.OnClickListener clickListener) {
    setOnClickListener(clickListener);
  }
}
