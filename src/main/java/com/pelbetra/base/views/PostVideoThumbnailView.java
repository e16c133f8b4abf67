/*
 * Shows a video post as a static thumbnail with play, live, sponsor, multi-media and premium
 * overlays instead of a player. setPost lets AbstractVideoPostView do the shared setup, then lays
 * out media and live state. It then loads the thumbnail, using the first attachment's preview as a
 * placeholder, and picks the overlays. The overridden sponsor, multi-media icon, live state and
 * size methods are the parts this view supplies to that base class.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelbetra.base.R;
import com.pelbetra.base.models.Attachment;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.utils.ColorUtils;
import com.pelbetra.base.utils.TextUtils;

@SuppressWarnings("WeakerAccess")
public class PostVideoThumbnailView extends AbstractVideoPostView {

  @BindView(R.id.view_post_video_thumbnail_thumb)
  protected AppCompatImageView thumbnail;
  @BindView(R.id.view_post_video_thumbnail_play_button)
  protected AppCompatImageView buttonPlay;
  @BindView(R.id.view_post_video_thumbnail_comments_button)
  protected AppCompatImageView buttonPlayChild;
  @BindView(R.id.view_post_video_thumbnail_sponsor_view)
  protected AppCompatImageView sponsorView;
  @BindView(R.id.view_post_video_thumbnail_multi_icon)
  protected MultiMediaIconView iconView;
  @BindView(R.id.view_post_video_thumbnail_live_badge)
  protected LiveBadgeView liveBadge;
  @BindView(R.id.view_post_video_thumbnail_premium_pill)
  protected PremiumPillView premiumPill;

  public PostVideoThumbnailView(Context context, Community community, Post post, boolean canAccess) {
    super(context, community, post, canAccess);
  }

  public PostVideoThumbnailView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public PostVideoThumbnailView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override public void setPost(Post post, boolean canAccess) {
    super.setPost(post, canAccess);

    // The base class setup runs first; a null post leaves the overlays as they were.
    if (post == null) {
      return;
    }

    layoutMedia(post);
    layoutLive(post);

    Drawable drawable = null;
    Attachment attachment = post.getFirstAttachment();
    if (attachment != null) {
      // The preview drawable shows until the remote thumbnail arrives; with no attachment the
      // placeholder is null.
      drawable = attachment.getPreview(getContext());
    }

    Glide.with(getContext())
        .load(post.getMedia().getThumbnail())
        .apply(RequestOptions.placeholderOf(drawable))
        .into(thumbnail);

    // Root posts show the play button; replies show the comments button in its place.
    buttonPlay.setVisibility(post.isRoot() ? VISIBLE : GONE);
    buttonPlayChild.setVisibility(post.isRoot() ? GONE : VISIBLE);
    premiumPill.setVisibility(canAccess ? GONE : VISIBLE);
  }

  @Override protected void layoutLive(Post post) {
    liveBadge.setPost(post);
    int filler;
    if (post.isLive()) {
      // Live posts fill the thumbnail background with the accent color darkened by 0.5, and other
      // posts use the fixed media filler color.
      filler = ColorUtils.darkenColor(community.getAccentColor(), 0.5f);
    } else {
      filler = ContextCompat.getColor(getContext(), R.color.background_media_filler);
    }
    thumbnail.setBackgroundColor(filler);
  }

  @Override public void setMultiMediaListener(View.OnClickListener listener) {
    iconView.setOnClickListener(listener);
  }

  @Override protected void setMultiMediaIcon(Post post) {
    iconView.setPost(post);
  }

  @Override protected void setSponsor(Post post) {
    boolean isSponsor = post.isSponsored();
    sponsorView.setVisibility(isSponsor ? VISIBLE : GONE);
    String logoUrl = post.getSponsorLogo().getStandardResolution();
    // The logo is loaded only when a URL is present, while sponsorView's visibility follows
    // isSponsored alone.
    if (!TextUtils.isEmpty(logoUrl)) {
      Glide.with(getContext()).load(logoUrl).into(sponsorView);
    }
  }

  @Override protected void setContentViewMinimumSize(int width, int height) {
    // Sets the thumbnail to exactly the given width and height.
    ViewGroup.LayoutParams params = thumbnail.getLayoutParams();
    params.height = height;
    params.width = width;
    thumbnail.setLayoutParams(params);
  }

  @Override int getLayoutResource() {
    return R.layout.view_post_video_thumbnail;
  }
}
