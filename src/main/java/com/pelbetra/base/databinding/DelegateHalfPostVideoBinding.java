/*
 * Binds the delegate_half_post_video layout into one immutable holder. The layout is a FrameLayout
 * root with a live badge, multi badge, premium pill, text view, thumbnail image, RelativeLayout
 * thumbnail container and user view. inflate builds the tree and hands it to bind. bind walks the
 * seven ids in declaration order and stops at the first missing view, throwing with that view's
 * resource name. A returned binding therefore has every field set, and bind alone can be used on a
 * tree inflated elsewhere.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;
import com.pelbetra.base.views.HalfPostTextView;
import com.pelbetra.base.views.HalfUserView;
import com.pelbetra.base.views.LiveBadgeView;
import com.pelbetra.base.views.MultiMediaIconView;
import com.pelbetra.base.views.PremiumPillView;

public final class DelegateHalfPostVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LiveBadgeView delegateHalfPostVideoLiveBadge;

  @NonNull
  public final MultiMediaIconView delegateHalfPostVideoMultiBadge;

  @NonNull
  public final PremiumPillView delegateHalfPostVideoPremiumPill;

  @NonNull
  public final HalfPostTextView delegateHalfPostVideoTextView;

  @NonNull
  public final AppCompatImageView delegateHalfPostVideoThumbnail;

  @NonNull
  public final RelativeLayout delegateHalfPostVideoThumbnailContainer;

  @NonNull
  public final HalfUserView delegateHalfPostVideoUserView;

  private DelegateHalfPostVideoBinding(@NonNull FrameLayout rootView,
      @NonNull LiveBadgeView delegateHalfPostVideoLiveBadge,
      @NonNull MultiMediaIconView delegateHalfPostVideoMultiBadge,
      @NonNull PremiumPillView delegateHalfPostVideoPremiumPill,
      @NonNull HalfPostTextView delegateHalfPostVideoTextView,
      @NonNull AppCompatImageView delegateHalfPostVideoThumbnail,
      @NonNull RelativeLayout delegateHalfPostVideoThumbnailContainer,
      @NonNull HalfUserView delegateHalfPostVideoUserView) {
    this.rootView = rootView;
    this.delegateHalfPostVideoLiveBadge = delegateHalfPostVideoLiveBadge;
    this.delegateHalfPostVideoMultiBadge = delegateHalfPostVideoMultiBadge;
    this.delegateHalfPostVideoPremiumPill = delegateHalfPostVideoPremiumPill;
    this.delegateHalfPostVideoTextView = delegateHalfPostVideoTextView;
    this.delegateHalfPostVideoThumbnail = delegateHalfPostVideoThumbnail;
    this.delegateHalfPostVideoThumbnailContainer = delegateHalfPostVideoThumbnailContainer;
    this.delegateHalfPostVideoUserView = delegateHalfPostVideoUserView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateHalfPostVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment, leaving the root without container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateHalfPostVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does so only on request. Passing attachToParent
    // true with a null parent throws at addView, while a parent with false just lends layout
    // parameters.
    View root = inflater.inflate(R.layout.delegate_half_post_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateHalfPostVideoBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    // With seven lookups, the earliest missing view in this order is the only one reported. For
    // example, if both the live badge and the user view are absent, the break happens at the first
    // lookup, and only delegate_half_post_video_live_badge is named.
    missingId: {
      id = R.id.delegate_half_post_video_live_badge;
      LiveBadgeView delegateHalfPostVideoLiveBadge = rootView.findViewById(id);
      if (delegateHalfPostVideoLiveBadge == null) {
        break missingId;
      }

      id = R.id.delegate_half_post_video_multi_badge;
      MultiMediaIconView delegateHalfPostVideoMultiBadge = rootView.findViewById(id);
      if (delegateHalfPostVideoMultiBadge == null) {
        break missingId;
      }

      id = R.id.delegate_half_post_video_premium_pill;
      PremiumPillView delegateHalfPostVideoPremiumPill = rootView.findViewById(id);
      if (delegateHalfPostVideoPremiumPill == null) {
        break missingId;
      }

      id = R.id.delegate_half_post_video_text_view;
      HalfPostTextView delegateHalfPostVideoTextView = rootView.findViewById(id);
      if (delegateHalfPostVideoTextView == null) {
        break missingId;
      }

      id = R.id.delegate_half_post_video_thumbnail;
      AppCompatImageView delegateHalfPostVideoThumbnail = rootView.findViewById(id);
      if (delegateHalfPostVideoThumbnail == null) {
        break missingId;
      }

      id = R.id.delegate_half_post_video_thumbnail_container;
      // The assignment casts to RelativeLayout. A view of another class under this id throws
      // ClassCastException rather than breaking to the missing-id report.
      RelativeLayout delegateHalfPostVideoThumbnailContainer = rootView.findViewById(id);
      if (delegateHalfPostVideoThumbnailContainer == null) {
        break missingId;
      }

      id = R.id.delegate_half_post_video_user_view;
      HalfUserView delegateHalfPostVideoUserView = rootView.findViewById(id);
      if (delegateHalfPostVideoUserView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a root of another class throws ClassCastException after
      // all seven children were found.
      return new DelegateHalfPostVideoBinding((FrameLayout) rootView,
          delegateHalfPostVideoLiveBadge, delegateHalfPostVideoMultiBadge,
          delegateHalfPostVideoPremiumPill, delegateHalfPostVideoTextView,
          delegateHalfPostVideoThumbnail, delegateHalfPostVideoThumbnailContainer,
          delegateHalfPostVideoUserView);
    }
    // getResourceName turns the numeric id into its package:type/entry form. If the id has no name
    // in these resources, Resources.NotFoundException is thrown here instead of the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
