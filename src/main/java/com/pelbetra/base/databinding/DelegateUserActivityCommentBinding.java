/*
 * Binds the delegate_user_activity_comment layout: a FrameLayout root holding a PostCommentView, a
 * FrameLayout slot for a post, and a TextView. bind finds the three children in a fixed order
 * inside a labeled block. The first lookup that returns null breaks out with id set to that
 * child's id, and the code after the block throws with its resource name. The inflate overloads
 * only build the view tree and hand it to bind.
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
import com.pelbetra.base.views.PostCommentView;

public final class DelegateUserActivityCommentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PostCommentView delegateUserActivityCommentComment;

  /**
   * Container found by the post_frame id; this binding only looks it up and does nothing with its
   * children.
   */
  @NonNull
  public final FrameLayout delegateUserActivityCommentPostFrame;

  @NonNull
  public final TextView delegateUserActivityCommentText;

  private DelegateUserActivityCommentBinding(@NonNull FrameLayout rootView,
      @NonNull PostCommentView delegateUserActivityCommentComment,
      @NonNull FrameLayout delegateUserActivityCommentPostFrame,
      @NonNull TextView delegateUserActivityCommentText) {
    this.rootView = rootView;
    this.delegateUserActivityCommentComment = delegateUserActivityCommentComment;
    this.delegateUserActivityCommentPostFrame = delegateUserActivityCommentPostFrame;
    this.delegateUserActivityCommentText = delegateUserActivityCommentText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateUserActivityCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateUserActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delegate_user_activity_comment, parent, false);
    if (attachToParent) {
      // The parent must be non-null on this path. Adding happens after inflation, so bind sees the
      // same root whether or not it is attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateUserActivityCommentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookup order decides which id is reported. If the comment view is present but both later
      // views are missing, id ends as delegate_user_activity_comment_post_frame, and only that
      // name appears in the message.
      PostCommentView delegateUserActivityCommentComment = rootView.findViewById(id = R.id.delegate_user_activity_comment_comment);
      if (delegateUserActivityCommentComment == null) {
        break missingId;
      }

      FrameLayout delegateUserActivityCommentPostFrame = rootView.findViewById(id = R.id.delegate_user_activity_comment_post_frame);
      if (delegateUserActivityCommentPostFrame == null) {
        break missingId;
      }

      TextView delegateUserActivityCommentText = rootView.findViewById(id = R.id.delegate_user_activity_comment_text);
      if (delegateUserActivityCommentText == null) {
        break missingId;
      }

      // All three references are non-null here, matching the @NonNull fields.
      return new DelegateUserActivityCommentBinding((FrameLayout) rootView,
          delegateUserActivityCommentComment, delegateUserActivityCommentPostFrame,
          delegateUserActivityCommentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
