/*
 * Gives typed access to the fragment_verification layout: a RelativeLayout root holding a
 * navigation view, header and info texts, a footer, an action view and a secondary action text.
 * Both inflate overloads end in bind. bind checks six children by id in the order action, footer,
 * header, info, nav, sub action, and throws on the first one that is absent. Only when all six are
 * present does it call the private constructor, which stores them in public final fields.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;
import com.pelbetra.base.views.HoneyActionView;
import com.pelbetra.base.views.HoneyNavigationView;

public final class FragmentVerificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HoneyActionView fragmentVerificationAction;

  /**
   * Found by id under the root, so it is a separate RelativeLayout from rootView even though the
   * two share a type.
   */
  @NonNull
  public final RelativeLayout fragmentVerificationFooter;

  @NonNull
  public final AppCompatTextView fragmentVerificationHeader;

  @NonNull
  public final AppCompatTextView fragmentVerificationInfo;

  @NonNull
  public final HoneyNavigationView fragmentVerificationNav;

  @NonNull
  public final AppCompatTextView fragmentVerificationSubAction;

  /**
   * Called only by bind once all six lookups succeed, so no argument reaching here is null.
   */
  private FragmentVerificationBinding(@NonNull RelativeLayout rootView,
      @NonNull HoneyActionView fragmentVerificationAction,
      @NonNull RelativeLayout fragmentVerificationFooter,
      @NonNull AppCompatTextView fragmentVerificationHeader,
      @NonNull AppCompatTextView fragmentVerificationInfo,
      @NonNull HoneyNavigationView fragmentVerificationNav,
      @NonNull AppCompatTextView fragmentVerificationSubAction) {
    this.rootView = rootView;
    this.fragmentVerificationAction = fragmentVerificationAction;
    this.fragmentVerificationFooter = fragmentVerificationFooter;
    this.fragmentVerificationHeader = fragmentVerificationHeader;
    this.fragmentVerificationInfo = fragmentVerificationInfo;
    this.fragmentVerificationNav = fragmentVerificationNav;
    this.fragmentVerificationSubAction = fragmentVerificationSubAction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate with no parent and no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflater uses parent only for layout params. The explicit addView
    // below attaches the view when attachToParent is true, and bind then runs on the root in both
    // cases.
    View root = inflater.inflate(R.layout.fragment_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so the break exits with the id that failed. For
    // example, if the first four views resolve but nav is absent, id is
    // R.id.fragment_verification_nav and the sub action is never searched.
    missingId: {
      id = R.id.fragment_verification_action;
      HoneyActionView fragmentVerificationAction = rootView.findViewById(id);
      if (fragmentVerificationAction == null) {
        break missingId;
      }

      id = R.id.fragment_verification_footer;
      RelativeLayout fragmentVerificationFooter = rootView.findViewById(id);
      if (fragmentVerificationFooter == null) {
        break missingId;
      }

      id = R.id.fragment_verification_header;
      AppCompatTextView fragmentVerificationHeader = rootView.findViewById(id);
      if (fragmentVerificationHeader == null) {
        break missingId;
      }

      id = R.id.fragment_verification_info;
      AppCompatTextView fragmentVerificationInfo = rootView.findViewById(id);
      if (fragmentVerificationInfo == null) {
        break missingId;
      }

      id = R.id.fragment_verification_nav;
      HoneyNavigationView fragmentVerificationNav = rootView.findViewById(id);
      if (fragmentVerificationNav == null) {
        break missingId;
      }

      id = R.id.fragment_verification_sub_action;
      AppCompatTextView fragmentVerificationSubAction = rootView.findViewById(id);
      if (fragmentVerificationSubAction == null) {
        break missingId;
      }

      // The cast succeeds only if the layout root is a RelativeLayout; otherwise
      // ClassCastException is thrown after all six children were found.
      return new FragmentVerificationBinding((RelativeLayout) rootView,
          fragmentVerificationAction, fragmentVerificationFooter, fragmentVerificationHeader,
          fragmentVerificationInfo, fragmentVerificationNav, fragmentVerificationSubAction);
    }
    // getResourceName maps the failed id to package:id/entry text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
