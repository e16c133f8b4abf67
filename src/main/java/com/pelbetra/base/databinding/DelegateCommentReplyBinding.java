/*
 * Wraps the delegate_comment_reply layout, a FrameLayout root holding one required PostReplyView.
 * The inflate overloads inflate the layout and pass it to bind, which finds the child by ID or
 * throws a NullPointerException naming the missing resource.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;
import com.pelbetra.base.views.PostReplyView;

public final class DelegateCommentReplyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PostReplyView delegateCommentReplyReplyView;

  private DelegateCommentReplyBinding(@NonNull FrameLayout rootView,
      @NonNull PostReplyView delegateCommentReplyReplyView) {
    this.rootView = rootView;
    this.delegateCommentReplyReplyView = delegateCommentReplyReplyView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateCommentReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateCommentReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. The view is added to it below when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.delegate_comment_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateCommentReplyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.delegate_comment_reply_reply_view;
      PostReplyView delegateCommentReplyReplyView = rootView.findViewById(id);
      if (delegateCommentReplyReplyView == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, so binding a view whose root is another type throws
      // ClassCastException.
      return new DelegateCommentReplyBinding((FrameLayout) rootView, delegateCommentReplyReplyView);
    }
    // Reached only when the single lookup failed, so id always names the reply view here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
