/*
 * Binds the delegate_group_member_search layout: a LinearLayout root holding an EditText, an
 * empty-state TextView, two ImageViews and a plain verified-border View. Callers get a binding
 * through inflate, which builds the tree and defers to bind, or by calling bind on a tree they
 * already have. bind checks the five children in declaration order and throws at the first gap. A
 * returned binding therefore never carries a null view, and its fields stay fixed for its
 * lifetime.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;

public final class DelegateGroupMemberSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText delegateGroupMemberSearchEditText;

  @NonNull
  public final TextView delegateGroupMemberSearchEmptyState;

  @NonNull
  public final ImageView delegateGroupMemberSearchIcon;

  /**
   * Typed as a plain View, so a widget of any class under this id satisfies the lookup.
   */
  @NonNull
  public final View delegateGroupMemberSearchVerifiedBorder;

  @NonNull
  public final ImageView delegateGroupMemberSearchVerifiedIcon;

  private DelegateGroupMemberSearchBinding(@NonNull LinearLayout rootView,
      @NonNull EditText delegateGroupMemberSearchEditText,
      @NonNull TextView delegateGroupMemberSearchEmptyState,
      @NonNull ImageView delegateGroupMemberSearchIcon,
      @NonNull View delegateGroupMemberSearchVerifiedBorder,
      @NonNull ImageView delegateGroupMemberSearchVerifiedIcon) {
    this.rootView = rootView;
    this.delegateGroupMemberSearchEditText = delegateGroupMemberSearchEditText;
    this.delegateGroupMemberSearchEmptyState = delegateGroupMemberSearchEmptyState;
    this.delegateGroupMemberSearchIcon = delegateGroupMemberSearchIcon;
    this.delegateGroupMemberSearchVerifiedBorder = delegateGroupMemberSearchVerifiedBorder;
    this.delegateGroupMemberSearchVerifiedIcon = delegateGroupMemberSearchVerifiedIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateGroupMemberSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root keeps no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateGroupMemberSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does it only when asked. Because of that, a null
    // parent combined with attachToParent true throws at addView rather than inside the inflater.
    View root = inflater.inflate(R.layout.delegate_group_member_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateGroupMemberSearchBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    // The lookup order decides which name is reported when several views are absent. If both the
    // empty state and the verified icon are missing, the break happens at the empty state, and
    // only that id reaches the message.
    missingId: {
      id = R.id.delegate_group_member_search_edit_text;
      EditText delegateGroupMemberSearchEditText = rootView.findViewById(id);
      if (delegateGroupMemberSearchEditText == null) {
        break missingId;
      }

      id = R.id.delegate_group_member_search_empty_state;
      TextView delegateGroupMemberSearchEmptyState = rootView.findViewById(id);
      if (delegateGroupMemberSearchEmptyState == null) {
        break missingId;
      }

      id = R.id.delegate_group_member_search_icon;
      ImageView delegateGroupMemberSearchIcon = rootView.findViewById(id);
      if (delegateGroupMemberSearchIcon == null) {
        break missingId;
      }

      id = R.id.delegate_group_member_search_verified_border;
      View delegateGroupMemberSearchVerifiedBorder = rootView.findViewById(id);
      if (delegateGroupMemberSearchVerifiedBorder == null) {
        break missingId;
      }

      id = R.id.delegate_group_member_search_verified_icon;
      ImageView delegateGroupMemberSearchVerifiedIcon = rootView.findViewById(id);
      if (delegateGroupMemberSearchVerifiedIcon == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root class throws ClassCastException even though
      // all five children were found.
      return new DelegateGroupMemberSearchBinding((LinearLayout) rootView,
          delegateGroupMemberSearchEditText, delegateGroupMemberSearchEmptyState,
          delegateGroupMemberSearchIcon, delegateGroupMemberSearchVerifiedBorder,
          delegateGroupMemberSearchVerifiedIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying the resource name, never as a
    // binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
