/*
 * Finds the TextView and UserActivityFollowView inside the delegate_user_activity_follow layout
 * and holds them in a FrameLayout-rooted binding. Inflation and binding are split: inflate builds
 * the tree and attaches it if asked, and bind does the checked lookups. A missing child stops
 * construction with a NullPointerException carrying its resource name.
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
import com.pelbetra.base.views.UserActivityFollowView;

public final class DelegateUserActivityFollowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView delegateUserActivityFollowText;

  @NonNull
  public final UserActivityFollowView delegateUserActivityFollowView;

  private DelegateUserActivityFollowBinding(@NonNull FrameLayout rootView,
      @NonNull TextView delegateUserActivityFollowText,
      @NonNull UserActivityFollowView delegateUserActivityFollowView) {
    this.rootView = rootView;
    this.delegateUserActivityFollowText = delegateUserActivityFollowText;
    this.delegateUserActivityFollowView = delegateUserActivityFollowView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateUserActivityFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach. The returned root is detached and must be
    // added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateUserActivityFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delegate_user_activity_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateUserActivityFollowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The text view is looked up first, so when both children are absent the message names
      // delegate_user_activity_follow_text rather than the follow view.
      TextView delegateUserActivityFollowText = rootView.findViewById(id = R.id.delegate_user_activity_follow_text);
      if (delegateUserActivityFollowText == null) {
        break missingId;
      }

      UserActivityFollowView delegateUserActivityFollowView = rootView.findViewById(id = R.id.delegate_user_activity_follow_view);
      if (delegateUserActivityFollowView == null) {
        break missingId;
      }

      // rootView is cast only after both lookups succeed, so a missing child is reported before
      // any ClassCastException from a root that is not a FrameLayout.
      return new DelegateUserActivityFollowBinding((FrameLayout) rootView,
          delegateUserActivityFollowText, delegateUserActivityFollowView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
