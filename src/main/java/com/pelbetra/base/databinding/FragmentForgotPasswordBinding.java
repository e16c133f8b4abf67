/*
 * Holds typed references to the views of the fragment_forgot_password layout, whose root is a
 * KeyboardRelativeLayout. The views are an action view, two HoneyInputView fields, a footer, a
 * navigation view and the root itself. Both inflate overloads build the tree and pass it to bind.
 * bind looks up the child views by ID and calls the private constructor. A missing view raises a
 * NullPointerException naming its ID. Unlike the other fields, the root field is taken from the
 * root itself and needs no lookup.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;
import com.pelbetra.base.views.HoneyActionView;
import com.pelbetra.base.views.HoneyInputView;
import com.pelbetra.base.views.HoneyNavigationView;
import com.pelbetra.base.views.KeyboardRelativeLayout;

public final class FragmentForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final KeyboardRelativeLayout rootView;

  @NonNull
  public final HoneyActionView fragmentForgotPasswordAction;

  @NonNull
  public final HoneyInputView fragmentForgotPasswordEmail;

  @NonNull
  public final RelativeLayout fragmentForgotPasswordFooter;

  @NonNull
  public final HoneyNavigationView fragmentForgotPasswordNav;

  /**
   * Always the same object as rootView, so getRoot and this field return one instance.
   */
  @NonNull
  public final KeyboardRelativeLayout fragmentForgotPasswordRoot;

  @NonNull
  public final HoneyInputView fragmentForgotPasswordSlug;

  /**
   * Only bind calls this, passing the root twice: once as rootView and once as
   * fragmentForgotPasswordRoot.
   */
  private FragmentForgotPasswordBinding(@NonNull KeyboardRelativeLayout rootView,
      @NonNull HoneyActionView fragmentForgotPasswordAction,
      @NonNull HoneyInputView fragmentForgotPasswordEmail,
      @NonNull RelativeLayout fragmentForgotPasswordFooter,
      @NonNull HoneyNavigationView fragmentForgotPasswordNav,
      @NonNull KeyboardRelativeLayout fragmentForgotPasswordRoot,
      @NonNull HoneyInputView fragmentForgotPasswordSlug) {
    this.rootView = rootView;
    this.fragmentForgotPasswordAction = fragmentForgotPasswordAction;
    this.fragmentForgotPasswordEmail = fragmentForgotPasswordEmail;
    this.fragmentForgotPasswordFooter = fragmentForgotPasswordFooter;
    this.fragmentForgotPasswordNav = fragmentForgotPasswordNav;
    this.fragmentForgotPasswordRoot = fragmentForgotPasswordRoot;
    this.fragmentForgotPasswordSlug = fragmentForgotPasswordSlug;
  }

  @Override
  @NonNull
  public KeyboardRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no LayoutParams are built for the root, and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind gets the KeyboardRelativeLayout root and not the parent. Manual
    // attaching below requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    missingId: {
      // Lookups run in field order. If the email and slug inputs are both missing, the email ID is
      // reported, because the block stops at the first null.
      id = R.id.fragment_forgot_password_action;
      HoneyActionView fragmentForgotPasswordAction = rootView.findViewById(id);
      if (fragmentForgotPasswordAction == null) {
        break missingId;
      }

      id = R.id.fragment_forgot_password_email;
      HoneyInputView fragmentForgotPasswordEmail = rootView.findViewById(id);
      if (fragmentForgotPasswordEmail == null) {
        break missingId;
      }

      id = R.id.fragment_forgot_password_footer;
      RelativeLayout fragmentForgotPasswordFooter = rootView.findViewById(id);
      if (fragmentForgotPasswordFooter == null) {
        break missingId;
      }

      id = R.id.fragment_forgot_password_nav;
      HoneyNavigationView fragmentForgotPasswordNav = rootView.findViewById(id);
      if (fragmentForgotPasswordNav == null) {
        break missingId;
      }

      // No lookup or null check is needed, because the root is the view passed in. The cast runs
      // before the slug lookup, so a root of another type throws ClassCastException even when the
      // slug is also missing.
      KeyboardRelativeLayout fragmentForgotPasswordRoot = (KeyboardRelativeLayout) rootView;

      id = R.id.fragment_forgot_password_slug;
      HoneyInputView fragmentForgotPasswordSlug = rootView.findViewById(id);
      if (fragmentForgotPasswordSlug == null) {
        break missingId;
      }

      // rootView is cast again here, and the result is the same object as
      // fragmentForgotPasswordRoot.
      return new FragmentForgotPasswordBinding((KeyboardRelativeLayout) rootView,
          fragmentForgotPasswordAction, fragmentForgotPasswordEmail, fragmentForgotPasswordFooter,
          fragmentForgotPasswordNav, fragmentForgotPasswordRoot, fragmentForgotPasswordSlug);
    }
    // Reached only through a break. id holds the failing ID, so a missing slug gives a message
    // ending in id/fragment_forgot_password_slug.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
