/*
 * Binds the activity_account_actions layout to typed fields. inflate builds the view tree, bind
 * looks up its required children by ID, and the private constructor stores them with the root
 * LinearLayout. Once a binding exists every field is non-null, because bind throws instead of
 * constructing when any child is missing.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;
import com.pelbetra.base.views.HoneyNavigationView;

public final class ActivityAccountActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout activityAccountActionsContainer;

  @NonNull
  public final HoneyNavigationView activityAccountActionsNav;

  private ActivityAccountActionsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout activityAccountActionsContainer,
      @NonNull HoneyNavigationView activityAccountActionsNav) {
    this.rootView = rootView;
    this.activityAccountActionsContainer = activityAccountActionsContainer;
    this.activityAccountActionsNav = activityAccountActionsNav;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching happens separately below. As a
    // result, passing attachToParent as true with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_account_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountActionsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int missingId;
    missingId: {
      FrameLayout activityAccountActionsContainer = rootView.findViewById(R.id.activity_account_actions_container);
      if (activityAccountActionsContainer == null) {
        missingId = R.id.activity_account_actions_container;
        break missingId;
      }
      HoneyNavigationView activityAccountActionsNav = rootView.findViewById(R.id.activity_account_actions_nav);
      if (activityAccountActionsNav == null) {
        missingId = R.id.activity_account_actions_nav;
        break missingId;
      }
      // The cast throws ClassCastException if the root of the bound view is not a LinearLayout.
      return new ActivityAccountActionsBinding((LinearLayout) rootView,
          activityAccountActionsContainer, activityAccountActionsNav);
    }
    // Only a break from the labeled block reaches here, so missingId is always set. The name comes
    // back in package:type/entry form.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
