/*
 * Gives typed access to the views of the fragment_cf_onboarding layout. Both inflate overloads
 * inflate the layout and hand its root to bind. bind looks up five required children by id in a
 * fixed order and packs them, with the root, into one immutable instance. A missing child ends the
 * lookup with a NullPointerException naming that child's resource. The root also backs
 * fragmentCfOnboardingRoot, so the layout's top element must be a KeyboardRelativeLayout.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;
import com.pelbetra.base.views.HoneyActionView;
import com.pelbetra.base.views.HoneyNavigationView;
import com.pelbetra.base.views.KeyboardRelativeLayout;

public final class FragmentCfOnboardingBinding implements ViewBinding {
  /**
   * Same object as fragmentCfOnboardingRoot; both are the cast root passed to bind.
   */
  @NonNull
  private final KeyboardRelativeLayout rootView;

  @NonNull
  public final HoneyActionView fragmentCfOnboardingAction;

  @NonNull
  public final LinearLayout fragmentCfOnboardingFields;

  @NonNull
  public final RelativeLayout fragmentCfOnboardingFooter;

  @NonNull
  public final HoneyNavigationView fragmentCfOnboardingNav;

  @NonNull
  public final KeyboardRelativeLayout fragmentCfOnboardingRoot;

  @NonNull
  public final AppCompatTextView fragmentCfOnboardingSubAction;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private FragmentCfOnboardingBinding(@NonNull KeyboardRelativeLayout rootView,
      @NonNull HoneyActionView fragmentCfOnboardingAction,
      @NonNull LinearLayout fragmentCfOnboardingFields,
      @NonNull RelativeLayout fragmentCfOnboardingFooter,
      @NonNull HoneyNavigationView fragmentCfOnboardingNav,
      @NonNull KeyboardRelativeLayout fragmentCfOnboardingRoot,
      @NonNull AppCompatTextView fragmentCfOnboardingSubAction) {
    this.rootView = rootView;
    this.fragmentCfOnboardingAction = fragmentCfOnboardingAction;
    this.fragmentCfOnboardingFields = fragmentCfOnboardingFields;
    this.fragmentCfOnboardingFooter = fragmentCfOnboardingFooter;
    this.fragmentCfOnboardingNav = fragmentCfOnboardingNav;
    this.fragmentCfOnboardingRoot = fragmentCfOnboardingRoot;
    this.fragmentCfOnboardingSubAction = fragmentCfOnboardingSubAction;
  }

  /**
   * Narrows ViewBinding's View return type to KeyboardRelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public KeyboardRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCfOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCfOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach is false lets the inflater build layout params from the
    // parent. The attach itself is done by hand below.
    View root = inflater.inflate(R.layout.fragment_cf_onboarding, parent, false);
    // A true flag with a null parent throws NullPointerException at addView, so callers that
    // attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCfOnboardingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each step stores the id before the lookup, so a break leaves id pointing at the view that
      // was not found. Only the first missing view in this order is reported; later ones are not
      // checked.
      id = R.id.fragment_cf_onboarding_action;
      HoneyActionView fragmentCfOnboardingAction = rootView.findViewById(id);
      if (fragmentCfOnboardingAction == null) {
        break missingId;
      }

      id = R.id.fragment_cf_onboarding_fields;
      LinearLayout fragmentCfOnboardingFields = rootView.findViewById(id);
      if (fragmentCfOnboardingFields == null) {
        break missingId;
      }

      id = R.id.fragment_cf_onboarding_footer;
      RelativeLayout fragmentCfOnboardingFooter = rootView.findViewById(id);
      if (fragmentCfOnboardingFooter == null) {
        break missingId;
      }

      id = R.id.fragment_cf_onboarding_nav;
      HoneyNavigationView fragmentCfOnboardingNav = rootView.findViewById(id);
      if (fragmentCfOnboardingNav == null) {
        break missingId;
      }

      // The root is cast before sub_action is checked. A root of another type therefore fails with
      // ClassCastException even if sub_action is also missing.
      KeyboardRelativeLayout fragmentCfOnboardingRoot = (KeyboardRelativeLayout) rootView;

      id = R.id.fragment_cf_onboarding_sub_action;
      AppCompatTextView fragmentCfOnboardingSubAction = rootView.findViewById(id);
      if (fragmentCfOnboardingSubAction == null) {
        break missingId;
      }

      return new FragmentCfOnboardingBinding((KeyboardRelativeLayout) rootView,
          fragmentCfOnboardingAction, fragmentCfOnboardingFields, fragmentCfOnboardingFooter,
          fragmentCfOnboardingNav, fragmentCfOnboardingRoot, fragmentCfOnboardingSubAction);
    }
    // getResourceName turns the int id into its full package:id/entry name. For example, when the
    // nav view is absent, the name ends in id/fragment_cf_onboarding_nav.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
