/*
 * Wraps the view_pagination_item layout in a typed holder for its left image, right image and text
 * view. An inflate overload creates the views, bind resolves the three children in a fixed order,
 * and the private constructor only stores what bind found.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;

public final class ViewPaginationItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView viewPaginationItemImgLeft;

  @NonNull
  public final AppCompatImageView viewPaginationItemImgRight;

  @NonNull
  public final TextView viewPaginationItemText;

  private ViewPaginationItemBinding(@NonNull final RelativeLayout rootView,
      @NonNull final AppCompatImageView viewPaginationItemImgLeft,
      @NonNull final AppCompatImageView viewPaginationItemImgRight,
      @NonNull final TextView viewPaginationItemText) {
    this.rootView = rootView;
    this.viewPaginationItemImgLeft = viewPaginationItemImgLeft;
    this.viewPaginationItemImgRight = viewPaginationItemImgRight;
    this.viewPaginationItemText = viewPaginationItemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPaginationItemBinding inflate(@NonNull final LayoutInflater inflater) {
    // With a null parent and no attach, the returned root is detached and has no parent layout
    // params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPaginationItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot stays false even when attaching, so bind always receives the inflated root
    // rather than the parent. addView then attaches it when requested, which needs a non-null
    // parent.
    final View root = inflater.inflate(R.layout.view_pagination_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPaginationItemBinding bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup writes id first, so a break leaves id naming the first missing child. For
      // example, if only the right image is absent, the left lookup passes and the error names
      // view_pagination_item_img_right.
      id = R.id.view_pagination_item_img_left;
      final AppCompatImageView viewPaginationItemImgLeft = rootView.findViewById(id);
      if (viewPaginationItemImgLeft == null) {
        break missingId;
      }

      id = R.id.view_pagination_item_img_right;
      final AppCompatImageView viewPaginationItemImgRight = rootView.findViewById(id);
      if (viewPaginationItemImgRight == null) {
        break missingId;
      }

      id = R.id.view_pagination_item_text;
      final TextView viewPaginationItemText = rootView.findViewById(id);
      if (viewPaginationItemText == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ViewPaginationItemBinding((RelativeLayout) rootView, viewPaginationItemImgLeft,
          viewPaginationItemImgRight, viewPaginationItemText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
