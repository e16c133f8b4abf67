/*
 * A child-post view that differs from AbstractChildPostView only in the layout id it returns. All
 * three constructors pass straight to the parent, and PostCommentView is the same apart from that
 * id.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.util.AttributeSet;

import com.pelbetra.base.R;

/**
 * A reply shown under its post, in the reply layout.
 */
public class PostReplyView extends AbstractChildPostView {

  public PostReplyView(final Context context) {
    super(context);
  }

  public PostReplyView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  public PostReplyView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override int getLayoutResource() {
    return R.layout.view_post_reply_item;
  }
}
