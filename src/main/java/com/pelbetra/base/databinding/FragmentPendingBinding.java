/*
 * Wraps the six views of the fragment_pending layout, from the action and sub-action to the
 * header, info text, footer and navigation views, behind final typed fields. The inflate overloads
 * create the tree and hand its root to bind. bind looks each child up by id in a fixed order and
 * either returns a fully populated object or throws, naming the first id it could not find. After
 * a successful bind, every field is non-null and stays tied to the same root view.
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
 * Instances exist only through bind, because the constructor is private. That keeps the rule that
 * no field is ever null.
 */
public final class FragmentPendingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HoneyActionView fragmentPendingAction;

  /**
   * Declared as a RelativeLayout, so the view with this id must be that type or a subclass of it,
   * or the lookup's implicit cast fails.
   */
  @NonNull
  public final RelativeLayout fragmentPendingFooter;

  @NonNull
  public final AppCompatTextView fragmentPendingHeader;

  @NonNull
  public final AppCompatTextView fragmentPendingInfo;

  @NonNull
  public final HoneyNavigationView fragmentPendingNav;

  @NonNull
  public final AppCompatTextView fragmentPendingSubAction;

  private FragmentPendingBinding(@NonNull final RelativeLayout rootView,
      @NonNull final HoneyActionView fragmentPendingAction,
      @NonNull final RelativeLayout fragmentPendingFooter,
      @NonNull final AppCompatTextView fragmentPendingHeader,
      @NonNull final AppCompatTextView fragmentPendingInfo,
      @NonNull final HoneyNavigationView fragmentPendingNav,
      @NonNull final AppCompatTextView fragmentPendingSubAction) {
    this.rootView = rootView;
    this.fragmentPendingAction = fragmentPendingAction;
    this.fragmentPendingFooter = fragmentPendingFooter;
    this.fragmentPendingHeader = fragmentPendingHeader;
    this.fragmentPendingInfo = fragmentPendingInfo;
    this.fragmentPendingNav = fragmentPendingNav;
    this.fragmentPendingSubAction = fragmentPendingSubAction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPendingBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates without a container, so no layout params come from a parent. The returned root has
    // not yet been added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPendingBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Always inflates detached, even when attachment is wanted. The parent still supplies layout
    // params, and the addView call below does the attaching.
    final View root = inflater.inflate(R.layout.fragment_pending, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPendingBinding bind(@NonNull final View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // The lookups run in the order the fields are declared. When several views are missing, only
    // the first one in this order is reported; for example, if header and nav are both absent, the
    // message names fragment_pending_header.
    missingId: {
      id = R.id.fragment_pending_action;
      // findViewById searches the root and all of its descendants. A match with the wrong class
      // fails with ClassCastException, not with the missing-view message.
      final HoneyActionView fragmentPendingAction = rootView.findViewById(id);
      if (fragmentPendingAction == null) {
        break missingId;
      }

      id = R.id.fragment_pending_footer;
      final RelativeLayout fragmentPendingFooter = rootView.findViewById(id);
      if (fragmentPendingFooter == null) {
        break missingId;
      }

      id = R.id.fragment_pending_header;
      final AppCompatTextView fragmentPendingHeader = rootView.findViewById(id);
      if (fragmentPendingHeader == null) {
        break missingId;
      }

      id = R.id.fragment_pending_info;
      final AppCompatTextView fragmentPendingInfo = rootView.findViewById(id);
      if (fragmentPendingInfo == null) {
        break missingId;
      }

      id = R.id.fragment_pending_nav;
      final HoneyNavigationView fragmentPendingNav = rootView.findViewById(id);
      if (fragmentPendingNav == null) {
        break missingId;
      }

      id = R.id.fragment_pending_sub_action;
      final AppCompatTextView fragmentPendingSubAction = rootView.findViewById(id);
      if (fragmentPendingSubAction == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new FragmentPendingBinding((RelativeLayout) rootView, fragmentPendingAction,
          fragmentPendingFooter, fragmentPendingHeader, fragmentPendingInfo, fragmentPendingNav,
          fragmentPendingSubAction);
    }
    // The id is turned into its full resource name, so the exception states which view the layout
    // is missing instead of a bare number.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
