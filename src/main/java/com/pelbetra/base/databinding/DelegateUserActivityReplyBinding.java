/*
 * Binds the delegate_user_activity_reply layout, which holds a PostCommentView, a post
 * FrameLayout, a PostReplyView and a TextView under a FrameLayout root. bind runs four checked
 * lookups in that order inside one labeled block, so construction succeeds only when every child
 * is found. Otherwise id still holds the id of the first lookup that returned null, and the
 * message names it. Both inflate overloads end in bind.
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
import com.pelbetra.base.views.PostReplyView;

public final class DelegateUserActivityReplyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Comment and reply are separate fields of different view types, so the layout must hold both a
   * PostCommentView and a PostReplyView.
   */
  @NonNull
  public final PostCommentView delegateUserActivityReplyComment;

  @NonNull
  public final FrameLayout delegateUserActivityReplyPostFrame;

  @NonNull
  public final PostReplyView delegateUserActivityReplyReply;

  @NonNull
  public final TextView delegateUserActivityReplyText;

  private DelegateUserActivityReplyBinding(@NonNull FrameLayout rootView,
      @NonNull PostCommentView delegateUserActivityReplyComment,
      @NonNull FrameLayout delegateUserActivityReplyPostFrame,
      @NonNull PostReplyView delegateUserActivityReplyReply,
      @NonNull TextView delegateUserActivityReplyText) {
    this.rootView = rootView;
    this.delegateUserActivityReplyComment = delegateUserActivityReplyComment;
    this.delegateUserActivityReplyPostFrame = delegateUserActivityReplyPostFrame;
    this.delegateUserActivityReplyReply = delegateUserActivityReplyReply;
    this.delegateUserActivityReplyText = delegateUserActivityReplyText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateUserActivityReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateUserActivityReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delegate_user_activity_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateUserActivityReplyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Worked case: if the comment, post frame and reply are found but the text view is not, id
      // was last set to delegate_user_activity_reply_text, and the exception names that entry.
      PostCommentView delegateUserActivityReplyComment = rootView.findViewById(id = R.id.delegate_user_activity_reply_comment);
      if (delegateUserActivityReplyComment == null) {
        break missingId;
      }

      FrameLayout delegateUserActivityReplyPostFrame = rootView.findViewById(id = R.id.delegate_user_activity_reply_post_frame);
      if (delegateUserActivityReplyPostFrame == null) {
        break missingId;
      }

      // findViewById is generic, so its result is cast to PostReplyView on assignment. A view with
      // this id but of another class fails with ClassCastException instead of taking the null
      // break.
      PostReplyView delegateUserActivityReplyReply = rootView.findViewById(id = R.id.delegate_user_activity_reply_reply);
      if (delegateUserActivityReplyReply == null) {
        break missingId;
      }

      TextView delegateUserActivityReplyText = rootView.findViewById(id = R.id.delegate_user_activity_reply_text);
      if (delegateUserActivityReplyText == null) {
        break missingId;
      }

      // Fields are assigned in parameter order, so the constructor arguments must follow the same
      // sequence: comment, frame, reply, text.
      return new DelegateUserActivityReplyBinding((FrameLayout) rootView,
          delegateUserActivityReplyComment, delegateUserActivityReplyPostFrame,
          delegateUserActivityReplyReply, delegateUserActivityReplyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
