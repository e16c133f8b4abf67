/*
 * Binds the delegate_user_activity_like layout, exposing a FrameLayout slot for a post and a
 * TextView. bind checks the slot first and then the text, stopping at the first absent view. The
 * shared id variable carries that view's id to the throw after the labeled block.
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

public final class DelegateUserActivityLikeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Plain FrameLayout slot. Unlike the root, it is looked up by id and must exist in the layout,
   * or bind throws.
   */
  @NonNull
  public final FrameLayout delegateUserActivityLikePostFrame;

  @NonNull
  public final TextView delegateUserActivityLikeText;

  private DelegateUserActivityLikeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout delegateUserActivityLikePostFrame,
      @NonNull TextView delegateUserActivityLikeText) {
    this.rootView = rootView;
    this.delegateUserActivityLikePostFrame = delegateUserActivityLikePostFrame;
    this.delegateUserActivityLikeText = delegateUserActivityLikeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateUserActivityLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateUserActivityLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. Passing the parent still lets its type shape the root's layout params.
    View root = inflater.inflate(R.layout.delegate_user_activity_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateUserActivityLikeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      FrameLayout delegateUserActivityLikePostFrame = rootView.findViewById(id = R.id.delegate_user_activity_like_post_frame);
      if (delegateUserActivityLikePostFrame == null) {
        break missingId;
      }

      TextView delegateUserActivityLikeText = rootView.findViewById(id = R.id.delegate_user_activity_like_text);
      if (delegateUserActivityLikeText == null) {
        break missingId;
      }

      return new DelegateUserActivityLikeBinding((FrameLayout) rootView,
          delegateUserActivityLikePostFrame, delegateUserActivityLikeText);
    }
    // getResourceName gives a name like package:id/entry, so the message points to the exact view
    // that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
