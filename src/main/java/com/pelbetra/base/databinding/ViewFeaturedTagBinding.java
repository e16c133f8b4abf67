/*
 * Binds the featured tag layout, a FrameLayout root that contains an image and a RelativeLayout
 * tag, to typed fields. inflate builds the root and forwards it to bind. bind finds both children
 * by id in a fixed order and either constructs the binding or throws with the name of the first
 * absent id.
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

public final class ViewFeaturedTagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView featuredImage;

  @NonNull
  public final RelativeLayout featuredTag;

  private ViewFeaturedTagBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView featuredImage, @NonNull RelativeLayout featuredTag) {
    this.rootView = rootView;
    this.featuredImage = featuredImage;
    this.featuredTag = featuredTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeaturedTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeaturedTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_featured_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run image first, then tag. If both are absent only featured_image is named in the
   * exception, so after fixing it a second run may report featured_tag.
   */
  @NonNull
  public static ViewFeaturedTagBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      AppCompatImageView featuredImage = rootView.findViewById(R.id.featured_image);
      if (featuredImage == null) {
        id = R.id.featured_image;
        break missingId;
      }

      RelativeLayout featuredTag = rootView.findViewById(R.id.featured_tag);
      if (featuredTag == null) {
        id = R.id.featured_tag;
        break missingId;
      }

      // The FrameLayout cast happens after both lookups succeed, so a root of another type throws
      // ClassCastException only at this point.
      return new ViewFeaturedTagBinding((FrameLayout) rootView, featuredImage, featuredTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
