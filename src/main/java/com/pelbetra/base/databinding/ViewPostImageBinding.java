/*
 * Wraps the view_post_image layout, a RelativeLayout holding the main image, a multi-media icon, a
 * premium pill and a sponsor image. Either inflate overload feeds its detached root into bind.
 * bind finds the four children in order and builds the holder only when every one exists.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;
import com.pelbetra.base.views.MultiMediaIconView;
import com.pelbetra.base.views.PremiumPillView;

public final class ViewPostImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView viewPostImageImageView;

  @NonNull
  public final MultiMediaIconView viewPostImageMultiIcon;

  @NonNull
  public final PremiumPillView viewPostImagePremiumPill;

  @NonNull
  public final AppCompatImageView viewPostImageSponsorView;

  private ViewPostImageBinding(@NonNull final RelativeLayout rootView,
      @NonNull final AppCompatImageView viewPostImageImageView,
      @NonNull final MultiMediaIconView viewPostImageMultiIcon,
      @NonNull final PremiumPillView viewPostImagePremiumPill,
      @NonNull final AppCompatImageView viewPostImageSponsorView) {
    this.rootView = rootView;
    this.viewPostImageImageView = viewPostImageImageView;
    this.viewPostImageMultiIcon = viewPostImageMultiIcon;
    this.viewPostImagePremiumPill = viewPostImagePremiumPill;
    this.viewPostImageSponsorView = viewPostImageSponsorView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostImageBinding inflate(@NonNull final LayoutInflater inflater) {
    // No parent and no attach, so the caller receives a detached root and must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostImageBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, reaches bind. addView attaches
    // it afterwards and needs a non-null parent whenever attachToParent is true.
    final View root = inflater.inflate(R.layout.view_post_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostImageBinding bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before each lookup, so a break leaves it naming the missing view. With the
      // image view and multi icon present but the premium pill absent, the error names
      // view_post_image_premium_pill.
      id = R.id.view_post_image_image_view;
      final AppCompatImageView viewPostImageImageView = rootView.findViewById(id);
      if (viewPostImageImageView == null) {
        break missingId;
      }

      id = R.id.view_post_image_multi_icon;
      // The view under this ID must be a MultiMediaIconView; a view of any other class throws
      // ClassCastException at this assignment.
      final MultiMediaIconView viewPostImageMultiIcon = rootView.findViewById(id);
      if (viewPostImageMultiIcon == null) {
        break missingId;
      }

      id = R.id.view_post_image_premium_pill;
      final PremiumPillView viewPostImagePremiumPill = rootView.findViewById(id);
      if (viewPostImagePremiumPill == null) {
        break missingId;
      }

      id = R.id.view_post_image_sponsor_view;
      final AppCompatImageView viewPostImageSponsorView = rootView.findViewById(id);
      if (viewPostImageSponsorView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ViewPostImageBinding((RelativeLayout) rootView, viewPostImageImageView,
          viewPostImageMultiIcon, viewPostImagePremiumPill, viewPostImageSponsorView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
