/*
 * Gives typed access to the eight views of the delegate_half_user layout so callers need no
 * repeated lookups. Either inflate path builds the view tree and passes it to bind, or a caller
 * calls bind on a view it already has. bind looks up each view by ID, and only when all are found
 * does the private constructor store them in final fields. getRoot returns the FrameLayout root,
 * and a missing view ends binding with a NullPointerException naming its ID.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public final class DelegateHalfUserBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; typed FrameLayout because bind casts the root to
   * that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView delegateHalfUserBiography;

  @NonNull
  public final AppCompatRoundedImageView delegateHalfUserCoverImage;

  @NonNull
  public final AppCompatRoundedImageView delegateHalfUserFollowButton;

  @NonNull
  public final AppCompatRoundedImageView delegateHalfUserIcon;

  @NonNull
  public final RelativeLayout delegateHalfUserLayout;

  @NonNull
  public final TextView delegateHalfUserName;

  @NonNull
  public final TextView delegateHalfUserUsername;

  @NonNull
  public final View delegateHalfUserVerifiedView;

  /**
   * Private so instances come only from bind, after every reference has been checked non-null.
   */
  private DelegateHalfUserBinding(@NonNull FrameLayout rootView,
      @NonNull TextView delegateHalfUserBiography,
      @NonNull AppCompatRoundedImageView delegateHalfUserCoverImage,
      @NonNull AppCompatRoundedImageView delegateHalfUserFollowButton,
      @NonNull AppCompatRoundedImageView delegateHalfUserIcon,
      @NonNull RelativeLayout delegateHalfUserLayout, @NonNull TextView delegateHalfUserName,
      @NonNull TextView delegateHalfUserUsername, @NonNull View delegateHalfUserVerifiedView) {
    this.rootView = rootView;
    this.delegateHalfUserBiography = delegateHalfUserBiography;
    this.delegateHalfUserCoverImage = delegateHalfUserCoverImage;
    this.delegateHalfUserFollowButton = delegateHalfUserFollowButton;
    this.delegateHalfUserIcon = delegateHalfUserIcon;
    this.delegateHalfUserLayout = delegateHalfUserLayout;
    this.delegateHalfUserName = delegateHalfUserName;
    this.delegateHalfUserUsername = delegateHalfUserUsername;
    this.delegateHalfUserVerifiedView = delegateHalfUserVerifiedView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateHalfUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_* attributes get no parent to build layout params
    // from, and the view is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateHalfUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given but attachToRoot stays false, so the inflater can build layout params
    // for the root while adding is done by hand below; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.delegate_half_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateHalfUserBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block, skipping the return, so control falls to the error
    // path with id holding the failed ID; lookups run top to bottom, so if both icon and name were
    // absent only the icon's ID is reported.
    missingId: {
      id = R.id.delegate_half_user_biography;
      TextView delegateHalfUserBiography = rootView.findViewById(id);
      if (delegateHalfUserBiography == null) {
        break missingId;
      }

      id = R.id.delegate_half_user_cover_image;
      AppCompatRoundedImageView delegateHalfUserCoverImage = rootView.findViewById(id);
      if (delegateHalfUserCoverImage == null) {
        break missingId;
      }

      id = R.id.delegate_half_user_follow_button;
      AppCompatRoundedImageView delegateHalfUserFollowButton = rootView.findViewById(id);
      if (delegateHalfUserFollowButton == null) {
        break missingId;
      }

      id = R.id.delegate_half_user_icon;
      AppCompatRoundedImageView delegateHalfUserIcon = rootView.findViewById(id);
      if (delegateHalfUserIcon == null) {
        break missingId;
      }

      id = R.id.delegate_half_user_layout;
      RelativeLayout delegateHalfUserLayout = rootView.findViewById(id);
      if (delegateHalfUserLayout == null) {
        break missingId;
      }

      id = R.id.delegate_half_user_name;
      TextView delegateHalfUserName = rootView.findViewById(id);
      if (delegateHalfUserName == null) {
        break missingId;
      }

      id = R.id.delegate_half_user_username;
      TextView delegateHalfUserUsername = rootView.findViewById(id);
      if (delegateHalfUserUsername == null) {
        break missingId;
      }

      id = R.id.delegate_half_user_verified_view;
      View delegateHalfUserVerifiedView = rootView.findViewById(id);
      if (delegateHalfUserVerifiedView == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new DelegateHalfUserBinding((FrameLayout) rootView, delegateHalfUserBiography,
          delegateHalfUserCoverImage, delegateHalfUserFollowButton, delegateHalfUserIcon,
          delegateHalfUserLayout, delegateHalfUserName, delegateHalfUserUsername,
          delegateHalfUserVerifiedView);
    }
    // getResourceName gives the full package:type/entry form, so a missing biography view yields a
    // message ending in id/delegate_half_user_biography.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
