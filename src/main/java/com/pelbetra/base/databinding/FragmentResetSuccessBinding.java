/*
 * Binds the three views of the fragment_reset_success layout, an action view, an info text and a
 * navigation view, to final typed fields on a RelativeLayout root. Both inflate overloads build
 * the tree and pass its root to bind. bind looks up the three ids in order and either returns a
 * binding with every field set or throws with the name of the first missing id.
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

/**
 * Only bind creates instances, so a binding never holds a null view.
 */
public final class FragmentResetSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HoneyActionView fragmentResetSuccessAction;

  @NonNull
  public final AppCompatTextView fragmentResetSuccessInfo;

  @NonNull
  public final HoneyNavigationView fragmentResetSuccessNav;

  private FragmentResetSuccessBinding(@NonNull final RelativeLayout rootView,
      @NonNull final HoneyActionView fragmentResetSuccessAction,
      @NonNull final AppCompatTextView fragmentResetSuccessInfo,
      @NonNull final HoneyNavigationView fragmentResetSuccessNav) {
    this.rootView = rootView;
    this.fragmentResetSuccessAction = fragmentResetSuccessAction;
    this.fragmentResetSuccessInfo = fragmentResetSuccessInfo;
    this.fragmentResetSuccessNav = fragmentResetSuccessNav;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetSuccessBinding inflate(@NonNull final LayoutInflater inflater) {
    // Leaves the root unattached and without layout params from a container; the caller adds
    // getRoot where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetSuccessBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates detached, even for attached use, and uses the parent only to build layout params.
    // The addView below does the attaching.
    final View root = inflater.inflate(R.layout.fragment_reset_success, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetSuccessBinding bind(@NonNull final View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // For example, if the action and info are found but nav is missing, id is
    // R.id.fragment_reset_success_nav after the break, and the message names that view.
    missingId: {
      id = R.id.fragment_reset_success_action;
      final HoneyActionView fragmentResetSuccessAction = rootView.findViewById(id);
      if (fragmentResetSuccessAction == null) {
        break missingId;
      }

      id = R.id.fragment_reset_success_info;
      final AppCompatTextView fragmentResetSuccessInfo = rootView.findViewById(id);
      if (fragmentResetSuccessInfo == null) {
        break missingId;
      }

      id = R.id.fragment_reset_success_nav;
      final HoneyNavigationView fragmentResetSuccessNav = rootView.findViewById(id);
      if (fragmentResetSuccessNav == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; otherwise ClassCastException
      // is thrown rather than the missing-view exception.
      return new FragmentResetSuccessBinding((RelativeLayout) rootView, fragmentResetSuccessAction,
          fragmentResetSuccessInfo, fragmentResetSuccessNav);
    }
    // Turns the failed id into its full resource name, so the error identifies which required view
    // the layout lacks.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
