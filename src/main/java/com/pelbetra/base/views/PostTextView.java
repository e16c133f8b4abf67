package com.pelbetra.base.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;

@SuppressWarnings("WeakerAccess")
public class PostTextView extends AbstractPostView {

  @BindView(R.id.view_post_text_obfuscated_text)
  protected LinearLayout obfuscatedText;
  @BindView(R.id.view_post_text_premium_pill)
  protected PremiumPillView premiumPill;
  @BindView(R.id.view_post_text_title)
  protected LinkedTextView title;
  @BindView(R.id.view_post_text_body)
  protected LinkedTextView body;
  @BindView(R.id.view_post_text_clipped)
  protected TextView clip;

  /**
   * Read only by setPost, so it must be set before setPost to take effect.
   */
  private boolean shouldClip;
  private float fixedFont;

  public PostTextView(Context context, Community community, Post post, boolean canAccess) {
    super(context, community, post, canAccess);
  }

  public PostTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public PostTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Only stores the flag; it takes effect on the next setPost call.
   */
  public void setShouldClip(boolean clip) {
    this.shouldClip = clip;
  }

  @Override public void setPost(Post post, boolean canAccess) {
    if (TextUtils.isEmpty(post.title) && TextUtils.isEmpty(post.body)) {
      setVisibility(GONE);

      return;
    }

    setVisibility(VISIBLE);

    title.setFixedFontSize(fixedFont);
    body.setFixedFontSize(fixedFont);

    if (canAccess) {
      setTitle(post);
      setBody(post, shouldClip);
      obfuscatedText.setVisibility(GONE);
      premiumPill.setVisibility(GONE);
    } else {
      setTitle(post);
      setBody(null, shouldClip);
      obfuscatedText.setVisibility(VISIBLE);
      premiumPill.setVisibility(post.hasAttachment() ? GONE : VISIBLE);
    }
  }

  @Override public void setContentClickListener(View.OnClickListener clickListener) {
    super.setContentClickListener(clickListener);
    title.setOnClickListener(
        v -> {
          // A selection start and end of -1 mean no text is selected, so a tap that ends a text
          // selection does not also open the content.
          if (title.getSelectionStart() == -1 && title.getSelectionEnd() == -1) {
            clickListener.onClick(title);
          }
        }
    );
    body.setOnClickListener(
        v -> {
          if (body.getSelectionStart() == -1 && body.getSelectionEnd() == -1) {
            clickListener.onClick(body);
          }
        }
    );
    clip.setOnClickListener(clickListener);
  }

  public void setTextInteractionListener(LinkedTextView.OnInteractionListener listener) {
    title.setOnUrlListener(listener);
    title.setOnMentionListener(listener);
    title.setOnHashtagListener(listener);
    body.setOnUrlListener(listener);
    body.setOnMentionListener(listener);
    body.setOnHashtagListener(listener);
  }

  public void setFixedFont(float textSize) {
    this.fixedFont = textSize;
  }

  protected void setTitle(final Post post) {
    title.setTextStyledForPost(post, community.getAccentColor(), true, false);
  }

  protected void setBody(final Post post, boolean shouldClip) {
    // A null post is how setPost hides the body for users without access, and the clip label is
    // hidden with it.
    if (post == null) {
      clip.setVisibility(GONE);
      body.setVisibility(GONE);
    } else {
      // Clips only bodies longer than 250 characters: with clipping on, a 300-character body is
      // clipped and shows the clip label, while one of exactly 250 is shown whole.
      boolean doClip = shouldClip && post.body != null && post.body.length() > 250;
      body.setTextStyledForPost(post, community.getAccentColor(), false, doClip);
      clip.setVisibility(doClip ? VISIBLE : GONE);
    }
  }

  @Override int getLayoutResource() {
    return R.layout.view_post_text;
  }
}
