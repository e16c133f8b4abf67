/*
 * Gives typed access to the like-count text and like icon that the view_like_icon layout adds to a
 * caller's parent. inflate puts the layout's views into that parent and passes the parent to bind,
 * so the binding's root is the parent itself, not a view the layout created; bind then finds each
 * child by id and stops at the first one missing.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;

public final class ViewLikeIconBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView viewLikeIconLikesCount;

  @NonNull
  public final AppCompatImageView viewLikeIconLikesIcon;

  private ViewLikeIconBinding(@NonNull View rootView,
      @NonNull AppCompatTextView viewLikeIconLikesCount,
      @NonNull AppCompatImageView viewLikeIconLikesIcon) {
    this.rootView = rootView;
    this.viewLikeIconLikesCount = viewLikeIconLikesCount;
    this.viewLikeIconLikesIcon = viewLikeIconLikesIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLikeIconBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required since the views go straight into it and it becomes the root; null fails
    // here before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this inflate overload attaches the new views, which is what lets bind
    // find them under parent.
    inflater.inflate(R.layout.view_like_icon, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLikeIconBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, named in the error if it is missing.
    int id;
    missingId: {
      id = R.id.view_like_icon_likes_count;
      AppCompatTextView viewLikeIconLikesCount = rootView.findViewById(id);
      if (viewLikeIconLikesCount == null) {
        break missingId;
      }

      id = R.id.view_like_icon_likes_icon;
      AppCompatImageView viewLikeIconLikesIcon = rootView.findViewById(id);
      if (viewLikeIconLikesIcon == null) {
        break missingId;
      }

      return new ViewLikeIconBinding((View) rootView, viewLikeIconLikesCount, viewLikeIconLikesIcon);
    }
    // Turns the numeric id of the missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
