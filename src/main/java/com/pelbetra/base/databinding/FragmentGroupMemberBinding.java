/*
 * Gives typed access to the fragment_group_member layout: a FrameLayout root and one
 * ZeroStateLayout. Both inflate overloads end in bind, which looks up that single child and throws
 * if it is missing.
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
import com.pelbetra.base.views.ZeroStateLayout;

public final class FragmentGroupMemberBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ZeroStateLayout fragmentGroupMemberZeroStateLayout;

  private FragmentGroupMemberBinding(@NonNull final FrameLayout rootView,
      @NonNull final ZeroStateLayout fragmentGroupMemberZeroStateLayout) {
    this.rootView = rootView;
    this.fragmentGroupMemberZeroStateLayout = fragmentGroupMemberZeroStateLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. The root joins it through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_group_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupMemberBinding bind(@NonNull View rootView) {
    final ZeroStateLayout _fragmentGroupMemberZeroStateLayout =
        rootView.findViewById(R.id.fragment_group_member_zero_state_layout);
    // With one required child there is no labeled block. The lookup result is checked directly and
    // the resource name goes into the message.
    if (_fragmentGroupMemberZeroStateLayout == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.fragment_group_member_zero_state_layout);
      throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    // The FrameLayout cast runs after the child check, so a layout missing the child reports that
    // before any root-type mismatch.
    return new FragmentGroupMemberBinding((FrameLayout) rootView,
        _fragmentGroupMemberZeroStateLayout);
  }
}
