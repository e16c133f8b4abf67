/*
 * Binds the honey image input layout: a RelativeLayout root holding an image, a placeholder image,
 * placeholder text and a progress bar. bind takes the container from the root itself, then
 * resolves the four children by id in order and throws on the first missing one. inflate only
 * creates the tree and optionally attaches it before handing it to bind. Because the container is
 * the root, viewHoneyInputContainer and getRoot refer to one view.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;

public final class ViewHoneyInputImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; it is never looked up by id.
   */
  @NonNull
  public final RelativeLayout viewHoneyInputContainer;

  @NonNull
  public final AppCompatImageView viewHoneyInputImage;

  @NonNull
  public final AppCompatImageView viewHoneyInputImagePlaceholderImage;

  @NonNull
  public final AppCompatTextView viewHoneyInputImagePlaceholderText;

  /**
   * Found with the other children in one bind pass, so callers reach it through this field without
   * further lookups.
   */
  @NonNull
  public final ProgressBar viewHoneyInputImageProgress;

  private ViewHoneyInputImageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout viewHoneyInputContainer,
      @NonNull AppCompatImageView viewHoneyInputImage,
      @NonNull AppCompatImageView viewHoneyInputImagePlaceholderImage,
      @NonNull AppCompatTextView viewHoneyInputImagePlaceholderText,
      @NonNull ProgressBar viewHoneyInputImageProgress) {
    this.rootView = rootView;
    this.viewHoneyInputContainer = viewHoneyInputContainer;
    this.viewHoneyInputImage = viewHoneyInputImage;
    this.viewHoneyInputImagePlaceholderImage = viewHoneyInputImagePlaceholderImage;
    this.viewHoneyInputImagePlaceholderText = viewHoneyInputImagePlaceholderText;
    this.viewHoneyInputImageProgress = viewHoneyInputImageProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHoneyInputImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHoneyInputImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the caller must add getRoot() to a parent itself; with true, a
    // non-null parent is needed for addView.
    View root = inflater.inflate(R.layout.view_honey_input_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHoneyInputImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type fails with ClassCastException before any
      // missing-id check runs.
      RelativeLayout viewHoneyInputContainer = (RelativeLayout) rootView;

      id = R.id.view_honey_input_image;
      AppCompatImageView viewHoneyInputImage = rootView.findViewById(id);
      if (viewHoneyInputImage == null) {
        break missingId;
      }

      // For example, if the main image is found but the placeholder image is not, id is left at
      // this value and the exception names view_honey_input_image_placeholder_image.
      id = R.id.view_honey_input_image_placeholder_image;
      AppCompatImageView viewHoneyInputImagePlaceholderImage = rootView.findViewById(id);
      if (viewHoneyInputImagePlaceholderImage == null) {
        break missingId;
      }

      id = R.id.view_honey_input_image_placeholder_text;
      AppCompatTextView viewHoneyInputImagePlaceholderText = rootView.findViewById(id);
      if (viewHoneyInputImagePlaceholderText == null) {
        break missingId;
      }

      id = R.id.view_honey_input_image_progress;
      ProgressBar viewHoneyInputImageProgress = rootView.findViewById(id);
      if (viewHoneyInputImageProgress == null) {
        break missingId;
      }

      // The root object is passed twice, as rootView and as the container.
      return new ViewHoneyInputImageBinding((RelativeLayout) rootView, viewHoneyInputContainer,
          viewHoneyInputImage, viewHoneyInputImagePlaceholderImage,
          viewHoneyInputImagePlaceholderText, viewHoneyInputImageProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
