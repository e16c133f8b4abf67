/*
 * Wraps the sign-in flow layout, whose root is a FrameLayout holding one LanteniaViewPager, so
 * callers reach that pager through a field instead of repeated lookups. Both inflate overloads end
 * in bind, which finds the pager by id, casts the root and throws if the pager is absent. getRoot
 * returns the same root view that bind received.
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
import com.pelbetra.base.views.LanteniaViewPager;

public final class ActivitySignInFlowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LanteniaViewPager activitySignInFlowViewPager;

  private ActivitySignInFlowBinding(@NonNull FrameLayout rootView,
      @NonNull LanteniaViewPager activitySignInFlowViewPager) {
    this.rootView = rootView;
    this.activitySignInFlowViewPager = activitySignInFlowViewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignInFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always passed false for attaching, so the parent only supplies layout
    // parameters. Attaching happens below through addView, which means parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sign_in_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInFlowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.activity_sign_in_flow_view_pager;
      LanteniaViewPager activitySignInFlowViewPager = rootView.findViewById(id);
      if (activitySignInFlowViewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new ActivitySignInFlowBinding((FrameLayout) rootView, activitySignInFlowViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
