/*
 * Binds the delete account settings layout. Its FrameLayout root holds two AppCompatTextViews, a
 * LinearLayout and a RelativeLayout progress view. inflate builds the tree and hands the root to
 * bind. bind looks up the four children by id, stops at the first one not found, and throws
 * NullPointerException naming it. Only when all four are present does it build an instance through
 * the private constructor, so every field is non-null.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;

public final class ActivitySettingsDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is final, assigned once in the constructor, and read directly by callers.
   */
  @NonNull
  public final AppCompatTextView activitySettingsDeleteAccountConfirm;

  @NonNull
  public final AppCompatTextView activitySettingsDeleteAccountDisclaimer;

  @NonNull
  public final LinearLayout activitySettingsDeleteAccountLayout;

  @NonNull
  public final RelativeLayout activitySettingsDeleteAccountProgress;

  /**
   * Private, so instances come only from bind after all four lookups have succeeded.
   */
  private ActivitySettingsDeleteAccountBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView activitySettingsDeleteAccountConfirm,
      @NonNull AppCompatTextView activitySettingsDeleteAccountDisclaimer,
      @NonNull LinearLayout activitySettingsDeleteAccountLayout,
      @NonNull RelativeLayout activitySettingsDeleteAccountProgress) {
    this.rootView = rootView;
    this.activitySettingsDeleteAccountConfirm = activitySettingsDeleteAccountConfirm;
    this.activitySettingsDeleteAccountDisclaimer = activitySettingsDeleteAccountDisclaimer;
    this.activitySettingsDeleteAccountLayout = activitySettingsDeleteAccountLayout;
    this.activitySettingsDeleteAccountProgress = activitySettingsDeleteAccountProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach; the caller attaches
    // getRoot later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params here. It is attached below only
    // when attachToParent is true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_settings_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsDeleteAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // break missingId skips the return at the end of the block, so the throw after it runs only on
    // a failed lookup.
    missingId: {
      // Lookups go confirm, disclaimer, layout, progress. For example, if the disclaimer and the
      // progress view are both missing, the lookup stops at the disclaimer and the error names it.
      id = R.id.activity_settings_delete_account_confirm;
      AppCompatTextView activitySettingsDeleteAccountConfirm = rootView.findViewById(id);
      if (activitySettingsDeleteAccountConfirm == null) {
        break missingId;
      }

      id = R.id.activity_settings_delete_account_disclaimer;
      AppCompatTextView activitySettingsDeleteAccountDisclaimer = rootView.findViewById(id);
      if (activitySettingsDeleteAccountDisclaimer == null) {
        break missingId;
      }

      id = R.id.activity_settings_delete_account_layout;
      LinearLayout activitySettingsDeleteAccountLayout = rootView.findViewById(id);
      if (activitySettingsDeleteAccountLayout == null) {
        break missingId;
      }

      id = R.id.activity_settings_delete_account_progress;
      RelativeLayout activitySettingsDeleteAccountProgress = rootView.findViewById(id);
      if (activitySettingsDeleteAccountProgress == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException even though all four
      // views were found.
      return new ActivitySettingsDeleteAccountBinding((FrameLayout) rootView,
          activitySettingsDeleteAccountConfirm, activitySettingsDeleteAccountDisclaimer,
          activitySettingsDeleteAccountLayout, activitySettingsDeleteAccountProgress);
    }
    // getResourceName converts the stored numeric id into its package:type/entry form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
