/*
 * Wraps the delegate_user_activity_post layout, a FrameLayout root with one FrameLayout child
 * found by id. inflate builds the tree, attaches it if asked, and calls bind, which returns the
 * binding or throws with the name of the missing frame.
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

public final class DelegateUserActivityPostBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by delegate_user_activity_post_frame. getRoot instead returns the view passed to bind,
   * which has the same type but is obtained a different way.
   */
  @NonNull
  public final FrameLayout delegateUserActivityPostFrame;

  private DelegateUserActivityPostBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout delegateUserActivityPostFrame) {
    this.rootView = rootView;
    this.delegateUserActivityPostFrame = delegateUserActivityPostFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateUserActivityPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateUserActivityPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating first and attaching afterwards keeps a single code path: bind always receives the
    // layout's root view, not the parent.
    View root = inflater.inflate(R.layout.delegate_user_activity_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateUserActivityPostBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      FrameLayout delegateUserActivityPostFrame = rootView.findViewById(id = R.id.delegate_user_activity_post_frame);
      if (delegateUserActivityPostFrame == null) {
        break missingId;
      }

      // The cast requires the bound view to be a FrameLayout. A root of another type fails with
      // ClassCastException, after the frame lookup has already succeeded.
      return new DelegateUserActivityPostBinding((FrameLayout) rootView,
          delegateUserActivityPostFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
