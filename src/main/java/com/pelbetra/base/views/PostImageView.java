/*
 * Shows an image post. init binds the inflated layout, and setPost fills it in: the parent's
 * setPost runs first, then the media is laid out, the image is loaded through Glide with the first
 * attachment's preview as placeholder, and the premium pill is toggled by access. The sponsor,
 * multi-media icon, click-listener and size overrides write straight into the same binding, so
 * every one of them needs init to have run.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelbetra.base.R;
import com.pelbetra.base.databinding.ViewPostImageBinding;
import com.pelbetra.base.models.Attachment;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.utils.TextUtils;

/**
 * The image of an image post, with the sponsor logo, the multi-media icon and, without access,
 * the premium pill.
 */
@SuppressWarnings("WeakerAccess")
public class PostImageView extends AbstractMediaPostView {

  /**
   * Null until init binds it to the first child.
   */
  protected ViewPostImageBinding binding;

  public PostImageView(Context context, Community community, Post post, boolean canAccess) {
    super(context, community, post, canAccess);
  }

  public PostImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public PostImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override void init() {
    super.init();
    // The binding is taken from child 0, so the layout has to be attached as the first child by
    // the time super.init returns.
    binding = ViewPostImageBinding.bind(getChildAt(0));
  }

  @Override public void setPost(Post post, boolean canAccess) {
    super.setPost(post, canAccess);
    // The parent still receives a null post; only the image-specific work below is skipped.
    if (post == null) {
      return;
    }

    layoutMedia(post);

    Drawable drawable = null;
    // Without a first attachment the drawable stays null, so Glide gets no placeholder to show
    // while loading.
    Attachment attachment = post.getFirstAttachment();
    if (attachment != null) {
      drawable = attachment.getPreview(getContext());
    }

    // The attachment preview fills the image until the remote one loads.
    Glide.with(getContext())
        .load(post.getStandardMedia())
        .apply(RequestOptions.placeholderOf(drawable))
        .into(binding.viewPostImageImageView);

    // The pill is VISIBLE exactly when canAccess is false.
    binding.viewPostImagePremiumPill.setVisibility(canAccess ? GONE : VISIBLE);
  }

  @Override public void setMultiMediaListener(View.OnClickListener listener) {
    // Clicks reach the listener only through the multi-media icon, not through the rest of the
    // image.
    binding.viewPostImageMultiIcon.setOnClickListener(listener);
  }

  @Override protected void setMultiMediaIcon(Post post) {
    binding.viewPostImageMultiIcon.setPost(post);
  }

  @Override protected void setSponsor(Post post) {
    binding.viewPostImageSponsorView.setVisibility(post.isSponsored() ? VISIBLE : GONE);
    String logoUrl = post.getSponsorLogo().getStandardResolution();
    // An empty URL skips the Glide load, so the sponsor image keeps whatever it showed before.
    if (!TextUtils.isEmpty(logoUrl)) {
      Glide.with(getContext()).load(logoUrl).into(binding.viewPostImageSponsorView);
    }
  }

  @Override protected void setContentViewMinimumSize(int width, int height) {
    // Gives the image view exactly this width and height in px, replacing whatever size its layout
    // params held before.
    ViewGroup.LayoutParams params = binding.viewPostImageImageView.getLayoutParams();
    params.height = height;
    params.width = width;
    binding.viewPostImageImageView.setLayoutParams(params);
  }

  @Override int getLayoutResource() {
    return R.layout.view_post_image;
  }
}
