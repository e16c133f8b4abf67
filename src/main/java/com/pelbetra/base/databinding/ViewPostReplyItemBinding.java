/*
 * Holds typed references to the six named child views of the view_post_reply_item layout, together
 * with its FrameLayout root. Callers either use one of the two inflate methods, which end in bind,
 * or call bind on a view tree they already have. bind looks up every child by id in the order
 * listed. It either returns a binding in which no field is null or throws.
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

/**
 * The constructor is private, so instances come only from bind. Every field is final and set once.
 */
public final class ViewPostReplyItemBinding implements ViewBinding {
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

  private ViewPostReplyItemBinding(@NonNull FrameLayout rootView,
      @NonNull PostActionView viewChildPostAction, @NonNull FrameLayout viewChildPostContent,
      @NonNull TextView viewChildPostProcessing, @NonNull PostTextView viewChildPostText,
      @NonNull UrlView viewChildPostUrlView, @NonNull PostUserView viewChildPostUserView) {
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

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached.
   */
  @NonNull
  public static ViewPostReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostReplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params, and the view is added by
    // hand below. Attaching therefore follows the caller's flag, and attachToParent true needs a
    // non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.view_post_reply_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is stored before its lookup, so when a break leaves the block, id still names the view
   * that was not found. findViewById checks rootView itself as well as its descendants.
   */
  @NonNull
  public static ViewPostReplyItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.view_child_post_action;
      PostActionView viewChildPostAction = rootView.findViewById(id);
      if (viewChildPostAction == null) {
        break missingId;
      }

      id = R.id.view_child_post_content;
      FrameLayout viewChildPostContent = rootView.findViewById(id);
      if (viewChildPostContent == null) {
        break missingId;
      }

      id = R.id.view_child_post_processing;
      TextView viewChildPostProcessing = rootView.findViewById(id);
      if (viewChildPostProcessing == null) {
        break missingId;
      }

      id = R.id.view_child_post_text;
      PostTextView viewChildPostText = rootView.findViewById(id);
      if (viewChildPostText == null) {
        break missingId;
      }

      id = R.id.view_child_post_url_view;
      UrlView viewChildPostUrlView = rootView.findViewById(id);
      if (viewChildPostUrlView == null) {
        break missingId;
      }

      id = R.id.view_child_post_user_view;
      PostUserView viewChildPostUserView = rootView.findViewById(id);
      if (viewChildPostUserView == null) {
        break missingId;
      }

      // The cast needs the top of the tree to be a FrameLayout. Any other root type throws
      // ClassCastException, but only after all six lookups have succeeded.
      return new ViewPostReplyItemBinding((FrameLayout) rootView, viewChildPostAction,
          viewChildPostContent, viewChildPostProcessing, viewChildPostText, viewChildPostUrlView,
          viewChildPostUserView);
    }
    // Turns the numeric id into its resource name for the message. For example, a tree with the
    // action and content views but no processing view reports view_child_post_processing, even if
    // later ids are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
