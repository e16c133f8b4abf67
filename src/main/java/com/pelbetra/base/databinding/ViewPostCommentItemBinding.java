/*
 * Wraps the view_post_comment_item layout, a FrameLayout root holding post action, content frame,
 * processing text, post text, URL and user views. Callers either inflate it, optionally into a
 * parent, or bind an existing root. bind checks the six children in declaration order and throws
 * on the first absent one; otherwise the holder exposes them as final fields.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;
import com.pelbetra.base.views.PostActionView;
import com.pelbetra.base.views.PostTextView;
import com.pelbetra.base.views.PostUserView;
import com.pelbetra.base.views.UrlView;

public final class ViewPostCommentItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PostActionView viewChildPostAction;

  @NonNull
  public final FrameLayout viewChildPostContent;

  @NonNull
  public final TextView viewChildPostProcessing;

  @NonNull
  public final PostTextView viewChildPostText;

  @NonNull
  public final UrlView viewChildPostUrlView;

  @NonNull
  public final PostUserView viewChildPostUserView;

  private ViewPostCommentItemBinding(@NonNull final FrameLayout rootView,
      @NonNull final PostActionView viewChildPostAction,
      @NonNull final FrameLayout viewChildPostContent,
      @NonNull final TextView viewChildPostProcessing,
      @NonNull final PostTextView viewChildPostText, @NonNull final UrlView viewChildPostUrlView,
      @NonNull final PostUserView viewChildPostUserView) {
    this.rootView = rootView;
    this.viewChildPostAction = viewChildPostAction;
    this.viewChildPostContent = viewChildPostContent;
    this.viewChildPostProcessing = viewChildPostProcessing;
    this.viewChildPostText = viewChildPostText;
    this.viewChildPostUrlView = viewChildPostUrlView;
    this.viewChildPostUserView = viewChildPostUserView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostCommentItemBinding inflate(@NonNull final LayoutInflater inflater) {
    // Returns a detached root with no parent layout params; the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostCommentItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent is passed only for layout params, with attachToRoot false, so the return value
    // stays the item root that bind needs. Attachment follows by hand and needs a non-null parent
    // when requested.
    final View root = inflater.inflate(R.layout.view_post_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostCommentItemBinding bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is written before each lookup so the failure path can name the missing view. With the
      // action view present but the content frame missing, id ends as view_child_post_content.
      id = R.id.view_child_post_action;
      final PostActionView viewChildPostAction = rootView.findViewById(id);
      if (viewChildPostAction == null) {
        break missingId;
      }

      id = R.id.view_child_post_content;
      final FrameLayout viewChildPostContent = rootView.findViewById(id);
      if (viewChildPostContent == null) {
        break missingId;
      }

      id = R.id.view_child_post_processing;
      final TextView viewChildPostProcessing = rootView.findViewById(id);
      if (viewChildPostProcessing == null) {
        break missingId;
      }

      id = R.id.view_child_post_text;
      final PostTextView viewChildPostText = rootView.findViewById(id);
      if (viewChildPostText == null) {
        break missingId;
      }

      id = R.id.view_child_post_url_view;
      final UrlView viewChildPostUrlView = rootView.findViewById(id);
      if (viewChildPostUrlView == null) {
        break missingId;
      }

      id = R.id.view_child_post_user_view;
      final PostUserView viewChildPostUserView = rootView.findViewById(id);
      if (viewChildPostUserView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type throws ClassCastException here instead
      // of the missing-ID error.
      return new ViewPostCommentItemBinding((FrameLayout) rootView, viewChildPostAction,
          viewChildPostContent, viewChildPostProcessing, viewChildPostText, viewChildPostUrlView,
          viewChildPostUserView);
    }
    // Only the break reaches this line, so getResourceName turns the last assigned id into a
    // readable name for the exception message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
