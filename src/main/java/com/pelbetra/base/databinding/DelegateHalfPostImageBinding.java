/*
 * Binds the delegate_half_post_image layout, a FrameLayout root with a RelativeLayout, an
 * AppCompatImageView and four app-specific views, into one holder. inflate creates the view tree
 * and passes it to bind. bind resolves the six children in declaration order: container, image,
 * multi badge, premium pill, text view, user view. The first absent child stops the walk with an
 * exception naming it. Only when all six exist is the immutable binding built, so callers can use
 * every field without null checks.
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
import com.pelbetra.base.views.MultiMediaIconView;
import com.pelbetra.base.views.PremiumPillView;

public final class DelegateHalfPostImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout delegateHalfPostImageContainer;

  @NonNull
  public final AppCompatImageView delegateHalfPostImageImage;

  @NonNull
  public final MultiMediaIconView delegateHalfPostImageMultiBadge;

  @NonNull
  public final PremiumPillView delegateHalfPostImagePremiumPill;

  @NonNull
  public final HalfPostTextView delegateHalfPostImageTextView;

  @NonNull
  public final HalfUserView delegateHalfPostImageUserView;

  private DelegateHalfPostImageBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout delegateHalfPostImageContainer,
      @NonNull AppCompatImageView delegateHalfPostImageImage,
      @NonNull MultiMediaIconView delegateHalfPostImageMultiBadge,
      @NonNull PremiumPillView delegateHalfPostImagePremiumPill,
      @NonNull HalfPostTextView delegateHalfPostImageTextView,
      @NonNull HalfUserView delegateHalfPostImageUserView) {
    this.rootView = rootView;
    this.delegateHalfPostImageContainer = delegateHalfPostImageContainer;
    this.delegateHalfPostImageImage = delegateHalfPostImageImage;
    this.delegateHalfPostImageMultiBadge = delegateHalfPostImageMultiBadge;
    this.delegateHalfPostImagePremiumPill = delegateHalfPostImagePremiumPill;
    this.delegateHalfPostImageTextView = delegateHalfPostImageTextView;
    this.delegateHalfPostImageUserView = delegateHalfPostImageUserView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateHalfPostImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment; the root then has no container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateHalfPostImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and addView below attaches only on request. A
    // null parent with attachToParent true therefore throws at addView.
    View root = inflater.inflate(R.layout.delegate_half_post_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateHalfPostImageBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    // The six lookups run in a fixed sequence, and id always holds the last id tried. If the
    // image, the premium pill and the user view were all missing, the break happens at the image,
    // and only delegate_half_post_image_image is reported.
    missingId: {
      id = R.id.delegate_half_post_image_container;
      RelativeLayout delegateHalfPostImageContainer = rootView.findViewById(id);
      if (delegateHalfPostImageContainer == null) {
        break missingId;
      }

      id = R.id.delegate_half_post_image_image;
      AppCompatImageView delegateHalfPostImageImage = rootView.findViewById(id);
      if (delegateHalfPostImageImage == null) {
        break missingId;
      }

      id = R.id.delegate_half_post_image_multi_badge;
      // The result is assigned to the custom view type. A view of another class under this id
      // throws ClassCastException instead of reaching the missing-id report.
      MultiMediaIconView delegateHalfPostImageMultiBadge = rootView.findViewById(id);
      if (delegateHalfPostImageMultiBadge == null) {
        break missingId;
      }

      id = R.id.delegate_half_post_image_premium_pill;
      PremiumPillView delegateHalfPostImagePremiumPill = rootView.findViewById(id);
      if (delegateHalfPostImagePremiumPill == null) {
        break missingId;
      }

      id = R.id.delegate_half_post_image_text_view;
      HalfPostTextView delegateHalfPostImageTextView = rootView.findViewById(id);
      if (delegateHalfPostImageTextView == null) {
        break missingId;
      }

      id = R.id.delegate_half_post_image_user_view;
      HalfUserView delegateHalfPostImageUserView = rootView.findViewById(id);
      if (delegateHalfPostImageUserView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; another root class throws ClassCastException after all six
      // children were found.
      return new DelegateHalfPostImageBinding((FrameLayout) rootView,
          delegateHalfPostImageContainer, delegateHalfPostImageImage,
          delegateHalfPostImageMultiBadge, delegateHalfPostImagePremiumPill,
          delegateHalfPostImageTextView, delegateHalfPostImageUserView);
    }
    // Runs only on the failure path, turning the numeric id into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
