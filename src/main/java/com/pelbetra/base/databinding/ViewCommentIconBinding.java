/*
 * Binds the two views of view_comment_icon, a count text and an icon, but instead of returning a
 * detached root it inflates the layout straight into a required parent and treats that parent as
 * its root. bind then looks up both ids in the parent's subtree and throws, naming the first one
 * that is missing.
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

import java.util.Objects;

public final class ViewCommentIconBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView viewCommentIconCommentsCount;

  @NonNull
  public final AppCompatImageView viewCommentIconCommentsIcon;

  private ViewCommentIconBinding(@NonNull View rootView,
      @NonNull AppCompatTextView viewCommentIconCommentsCount,
      @NonNull AppCompatImageView viewCommentIconCommentsIcon) {
    this.rootView = rootView;
    this.viewCommentIconCommentsCount = viewCommentIconCommentsCount;
    this.viewCommentIconCommentsIcon = viewCommentIconCommentsIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommentIconBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException whose message is "parent", before any inflation,
    // because both the inflation and the binding depend on the parent.
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent, this two-argument inflate adds the inflated views to parent.
    inflater.inflate(R.layout.view_comment_icon, parent);
    // getRoot therefore returns parent, not a view taken from this layout.
    return ViewCommentIconBinding.bind(parent);
  }

  /**
   * rootView is never cast, so any View works as the root as long as both ids appear in its
   * subtree.
   */
  @NonNull
  public static ViewCommentIconBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.view_comment_icon_comments_count;
      AppCompatTextView viewCommentIconCommentsCount = rootView.findViewById(id);
      if (viewCommentIconCommentsCount == null) {
        break missingId;
      }

      id = R.id.view_comment_icon_comments_icon;
      AppCompatImageView viewCommentIconCommentsIcon = rootView.findViewById(id);
      if (viewCommentIconCommentsIcon == null) {
        break missingId;
      }

      return new ViewCommentIconBinding(rootView, viewCommentIconCommentsCount,
          viewCommentIconCommentsIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
