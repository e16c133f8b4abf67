/*
 * Binds the fragment_profile_creation layout, whose root is a KeyboardRelativeLayout, to final
 * typed fields for its action, sub-action, bio, password, username, image, footer and navigation
 * views. Inflation goes through one path that inflates detached, optionally attaches, and then
 * calls bind. bind checks each child by id in field order and throws with the resource name of the
 * first one missing. The root is stored twice, as the private value behind getRoot and as the
 * public fragmentProfileCreationRoot field, so both always refer to the same object.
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
import com.pelbetra.base.views.HoneyInputImageView;
import com.pelbetra.base.views.HoneyInputView;
import com.pelbetra.base.views.HoneyNavigationView;
import com.pelbetra.base.views.KeyboardRelativeLayout;

/**
 * getRoot returns KeyboardRelativeLayout rather than a plain View, so callers can use that type
 * without casting.
 */
public final class FragmentProfileCreationBinding implements ViewBinding {
  @NonNull
  private final KeyboardRelativeLayout rootView;

  @NonNull
  public final HoneyActionView fragmentProfileCreationAction;

  @NonNull
  public final HoneyInputView fragmentProfileCreationBio;

  @NonNull
  public final RelativeLayout fragmentProfileCreationFooter;

  @NonNull
  public final HoneyInputImageView fragmentProfileCreationImage;

  @NonNull
  public final HoneyNavigationView fragmentProfileCreationNav;

  @NonNull
  public final HoneyInputView fragmentProfileCreationPassword;

  /**
   * Holds the same object as rootView; it is filled from a cast of the root, not from an id
   * lookup.
   */
  @NonNull
  public final KeyboardRelativeLayout fragmentProfileCreationRoot;

  @NonNull
  public final AppCompatTextView fragmentProfileCreationSubAction;

  @NonNull
  public final HoneyInputView fragmentProfileCreationUsername;

  private FragmentProfileCreationBinding(@NonNull final KeyboardRelativeLayout rootView,
      @NonNull final HoneyActionView fragmentProfileCreationAction,
      @NonNull final HoneyInputView fragmentProfileCreationBio,
      @NonNull final RelativeLayout fragmentProfileCreationFooter,
      @NonNull final HoneyInputImageView fragmentProfileCreationImage,
      @NonNull final HoneyNavigationView fragmentProfileCreationNav,
      @NonNull final HoneyInputView fragmentProfileCreationPassword,
      @NonNull final KeyboardRelativeLayout fragmentProfileCreationRoot,
      @NonNull final AppCompatTextView fragmentProfileCreationSubAction,
      @NonNull final HoneyInputView fragmentProfileCreationUsername) {
    this.rootView = rootView;
    this.fragmentProfileCreationAction = fragmentProfileCreationAction;
    this.fragmentProfileCreationBio = fragmentProfileCreationBio;
    this.fragmentProfileCreationFooter = fragmentProfileCreationFooter;
    this.fragmentProfileCreationImage = fragmentProfileCreationImage;
    this.fragmentProfileCreationNav = fragmentProfileCreationNav;
    this.fragmentProfileCreationPassword = fragmentProfileCreationPassword;
    this.fragmentProfileCreationRoot = fragmentProfileCreationRoot;
    this.fragmentProfileCreationSubAction = fragmentProfileCreationSubAction;
    this.fragmentProfileCreationUsername = fragmentProfileCreationUsername;
  }

  @Override
  @NonNull
  public KeyboardRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileCreationBinding inflate(@NonNull final LayoutInflater inflater) {
    // Returns a tree not yet placed in any container, inflated without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileCreationBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Attachment is never left to the inflater. Passing the parent only gives the root layout
    // params suited to it, and the following step attaches it if asked.
    final View root = inflater.inflate(R.layout.fragment_profile_creation, parent, false);
    if (attachToParent) {
      // A caller asking for attachment must supply a parent; a null one throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileCreationBinding bind(@NonNull final View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Any lookup that returns null ends the block with id still set to that lookup's id. For
    // example, if bio is missing, id is R.id.fragment_profile_creation_bio, and action's success
    // does not affect the message.
    missingId: {
      id = R.id.fragment_profile_creation_action;
      final HoneyActionView fragmentProfileCreationAction = rootView.findViewById(id);
      if (fragmentProfileCreationAction == null) {
        break missingId;
      }

      id = R.id.fragment_profile_creation_bio;
      final HoneyInputView fragmentProfileCreationBio = rootView.findViewById(id);
      if (fragmentProfileCreationBio == null) {
        break missingId;
      }

      id = R.id.fragment_profile_creation_footer;
      final RelativeLayout fragmentProfileCreationFooter = rootView.findViewById(id);
      if (fragmentProfileCreationFooter == null) {
        break missingId;
      }

      id = R.id.fragment_profile_creation_image;
      // Each result is cast to the declared type on assignment. A view with the right id but a
      // different class throws ClassCastException instead of breaking out.
      final HoneyInputImageView fragmentProfileCreationImage = rootView.findViewById(id);
      if (fragmentProfileCreationImage == null) {
        break missingId;
      }

      id = R.id.fragment_profile_creation_nav;
      final HoneyNavigationView fragmentProfileCreationNav = rootView.findViewById(id);
      if (fragmentProfileCreationNav == null) {
        break missingId;
      }

      id = R.id.fragment_profile_creation_password;
      final HoneyInputView fragmentProfileCreationPassword = rootView.findViewById(id);
      if (fragmentProfileCreationPassword == null) {
        break missingId;
      }

      // No id check applies to the root. The cast throws ClassCastException if the layout's root
      // is not a KeyboardRelativeLayout, and it runs before the sub-action and username lookups.
      final KeyboardRelativeLayout fragmentProfileCreationRoot = (KeyboardRelativeLayout) rootView;

      id = R.id.fragment_profile_creation_sub_action;
      final AppCompatTextView fragmentProfileCreationSubAction = rootView.findViewById(id);
      if (fragmentProfileCreationSubAction == null) {
        break missingId;
      }

      // This is the last of eight id lookups. A failure here reports username even though every
      // other view was found.
      id = R.id.fragment_profile_creation_username;
      final HoneyInputView fragmentProfileCreationUsername = rootView.findViewById(id);
      if (fragmentProfileCreationUsername == null) {
        break missingId;
      }

      // The root is cast again, with the same result as fragmentProfileCreationRoot. Both
      // constructor arguments receive the one object.
      return new FragmentProfileCreationBinding((KeyboardRelativeLayout) rootView,
          fragmentProfileCreationAction, fragmentProfileCreationBio, fragmentProfileCreationFooter,
          fragmentProfileCreationImage, fragmentProfileCreationNav, fragmentProfileCreationPassword,
          fragmentProfileCreationRoot, fragmentProfileCreationSubAction,
          fragmentProfileCreationUsername);
    }
    // Converts the numeric id to its full resource name so the exception identifies the missing
    // view.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
