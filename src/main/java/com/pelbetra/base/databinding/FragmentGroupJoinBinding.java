/*
 * Gives typed access to the fragment_group_join layout: a CoordinatorLayout root plus ten child
 * views. The children are a LinearLayout, two EditTexts, an ImageView, five TextViews and a
 * Button. The inflate overloads build the tree and then call bind, which checks each child in a
 * fixed order and constructs the binding only once all ten are found. The public fields are final
 * and set once, so callers read them directly after binding.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;

public final class FragmentGroupJoinBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Not a child view. bind stores the root cast again here, so content and the private rootView
   * are the same object.
   */
  @NonNull
  public final CoordinatorLayout content;

  @NonNull
  public final LinearLayout fragmentGroupJoinApplication;

  @NonNull
  public final EditText fragmentGroupJoinApplicationText;

  @NonNull
  public final ImageView fragmentGroupJoinBack;

  @NonNull
  public final EditText fragmentGroupJoinBioText;

  @NonNull
  public final TextView fragmentGroupJoinCharacterCountRemaining;

  @NonNull
  public final TextView fragmentGroupJoinHeader;

  @NonNull
  public final TextView fragmentGroupJoinInfo;

  @NonNull
  public final TextView fragmentGroupJoinProfileHeader;

  @NonNull
  public final Button fragmentGroupJoinSubmit;

  @NonNull
  public final TextView fragmentGroupJoinUsername;

  /**
   * Private, so instances come only from bind, which has already checked each child argument for
   * null.
   */
  private FragmentGroupJoinBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final CoordinatorLayout content,
      @NonNull final LinearLayout fragmentGroupJoinApplication,
      @NonNull final EditText fragmentGroupJoinApplicationText,
      @NonNull final ImageView fragmentGroupJoinBack,
      @NonNull final EditText fragmentGroupJoinBioText,
      @NonNull final TextView fragmentGroupJoinCharacterCountRemaining,
      @NonNull final TextView fragmentGroupJoinHeader, @NonNull final TextView fragmentGroupJoinInfo,
      @NonNull final TextView fragmentGroupJoinProfileHeader,
      @NonNull final Button fragmentGroupJoinSubmit,
      @NonNull final TextView fragmentGroupJoinUsername) {
    this.rootView = rootView;
    this.content = content;
    this.fragmentGroupJoinApplication = fragmentGroupJoinApplication;
    this.fragmentGroupJoinApplicationText = fragmentGroupJoinApplicationText;
    this.fragmentGroupJoinBack = fragmentGroupJoinBack;
    this.fragmentGroupJoinBioText = fragmentGroupJoinBioText;
    this.fragmentGroupJoinCharacterCountRemaining = fragmentGroupJoinCharacterCountRemaining;
    this.fragmentGroupJoinHeader = fragmentGroupJoinHeader;
    this.fragmentGroupJoinInfo = fragmentGroupJoinInfo;
    this.fragmentGroupJoinProfileHeader = fragmentGroupJoinProfileHeader;
    this.fragmentGroupJoinSubmit = fragmentGroupJoinSubmit;
    this.fragmentGroupJoinUsername = fragmentGroupJoinUsername;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupJoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached in every case. When attachToParent is true, parent must be
    // non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_group_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupJoinBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource ID for the error message.
    int id;
    missingId: {
      // Both casts run before any lookup, so a root that is not a CoordinatorLayout fails with
      // ClassCastException even when children are missing.
      final CoordinatorLayout _rootView = (CoordinatorLayout) rootView;
      final CoordinatorLayout _content = (CoordinatorLayout) rootView;
      // Lookups run in field order, and id is reassigned before each one. Example: with the back
      // arrow and the username both absent, the chain stops at fragment_group_join_back and never
      // checks the rest.
      id = R.id.fragment_group_join_application;
      LinearLayout fragmentGroupJoinApplication = rootView.findViewById(id);
      if (fragmentGroupJoinApplication == null) {
        break missingId;
      }

      id = R.id.fragment_group_join_application_text;
      EditText fragmentGroupJoinApplicationText = rootView.findViewById(id);
      if (fragmentGroupJoinApplicationText == null) {
        break missingId;
      }

      id = R.id.fragment_group_join_back;
      ImageView fragmentGroupJoinBack = rootView.findViewById(id);
      if (fragmentGroupJoinBack == null) {
        break missingId;
      }

      id = R.id.fragment_group_join_bio_text;
      EditText fragmentGroupJoinBioText = rootView.findViewById(id);
      if (fragmentGroupJoinBioText == null) {
        break missingId;
      }

      id = R.id.fragment_group_join_character_count_remaining;
      TextView fragmentGroupJoinCharacterCountRemaining = rootView.findViewById(id);
      if (fragmentGroupJoinCharacterCountRemaining == null) {
        break missingId;
      }

      id = R.id.fragment_group_join_header;
      TextView fragmentGroupJoinHeader = rootView.findViewById(id);
      if (fragmentGroupJoinHeader == null) {
        break missingId;
      }

      id = R.id.fragment_group_join_info;
      TextView fragmentGroupJoinInfo = rootView.findViewById(id);
      if (fragmentGroupJoinInfo == null) {
        break missingId;
      }

      id = R.id.fragment_group_join_profile_header;
      TextView fragmentGroupJoinProfileHeader = rootView.findViewById(id);
      if (fragmentGroupJoinProfileHeader == null) {
        break missingId;
      }

      id = R.id.fragment_group_join_submit;
      // findViewById is generic, so a view with this ID but another type raises ClassCastException
      // at this assignment rather than taking the missing-ID path.
      Button fragmentGroupJoinSubmit = rootView.findViewById(id);
      if (fragmentGroupJoinSubmit == null) {
        break missingId;
      }

      id = R.id.fragment_group_join_username;
      TextView fragmentGroupJoinUsername = rootView.findViewById(id);
      if (fragmentGroupJoinUsername == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; _rootView and _content are passed as the same
      // view.
      return new FragmentGroupJoinBinding(_rootView, _content, fragmentGroupJoinApplication,
          fragmentGroupJoinApplicationText, fragmentGroupJoinBack, fragmentGroupJoinBioText,
          fragmentGroupJoinCharacterCountRemaining, fragmentGroupJoinHeader, fragmentGroupJoinInfo,
          fragmentGroupJoinProfileHeader, fragmentGroupJoinSubmit, fragmentGroupJoinUsername);
    }
    // Runs only after a break, with id naming the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
