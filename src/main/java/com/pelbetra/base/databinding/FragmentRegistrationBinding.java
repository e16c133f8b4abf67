/*
 * Maps the fragment_registration layout, rooted in a KeyboardRelativeLayout, to final typed fields
 * for its action and sub-action views, its first name, last name and email inputs, a checkbox, the
 * footer and the navigation view. inflate builds the tree detached, attaches it when asked, and
 * passes the root to bind. bind resolves each child by id in field order and either returns a
 * complete binding or throws with the name of the first missing id. The root also appears as the
 * public fragmentRegistrationRoot field, set to the same object that getRoot returns.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;
import com.pelbetra.base.views.HoneyActionView;
import com.pelbetra.base.views.HoneyInputView;
import com.pelbetra.base.views.HoneyNavigationView;
import com.pelbetra.base.views.KeyboardRelativeLayout;

/**
 * The private constructor means every instance comes from bind and has all nine fields non-null.
 */
public final class FragmentRegistrationBinding implements ViewBinding {
  @NonNull
  private final KeyboardRelativeLayout rootView;

  @NonNull
  public final HoneyActionView fragmentRegistrationAction;

  @NonNull
  public final HoneyInputView fragmentRegistrationEmail;

  @NonNull
  public final HoneyInputView fragmentRegistrationFirstName;

  @NonNull
  public final RelativeLayout fragmentRegistrationFooter;

  @NonNull
  public final HoneyInputView fragmentRegistrationLastName;

  @NonNull
  public final HoneyNavigationView fragmentRegistrationNav;

  /**
   * Typed as a CheckBox, so the view with this id must be a CheckBox or a subclass of it for the
   * lookup to succeed.
   */
  @NonNull
  public final CheckBox fragmentRegistrationRadio;

  /**
   * Refers to the same instance as rootView; bind fills it by casting the root rather than by
   * searching for an id.
   */
  @NonNull
  public final KeyboardRelativeLayout fragmentRegistrationRoot;

  @NonNull
  public final AppCompatTextView fragmentRegistrationSubAction;

  private FragmentRegistrationBinding(@NonNull final KeyboardRelativeLayout rootView,
      @NonNull final HoneyActionView fragmentRegistrationAction,
      @NonNull final HoneyInputView fragmentRegistrationEmail,
      @NonNull final HoneyInputView fragmentRegistrationFirstName,
      @NonNull final RelativeLayout fragmentRegistrationFooter,
      @NonNull final HoneyInputView fragmentRegistrationLastName,
      @NonNull final HoneyNavigationView fragmentRegistrationNav,
      @NonNull final CheckBox fragmentRegistrationRadio,
      @NonNull final KeyboardRelativeLayout fragmentRegistrationRoot,
      @NonNull final AppCompatTextView fragmentRegistrationSubAction) {
    this.rootView = rootView;
    this.fragmentRegistrationAction = fragmentRegistrationAction;
    this.fragmentRegistrationEmail = fragmentRegistrationEmail;
    this.fragmentRegistrationFirstName = fragmentRegistrationFirstName;
    this.fragmentRegistrationFooter = fragmentRegistrationFooter;
    this.fragmentRegistrationLastName = fragmentRegistrationLastName;
    this.fragmentRegistrationNav = fragmentRegistrationNav;
    this.fragmentRegistrationRadio = fragmentRegistrationRadio;
    this.fragmentRegistrationRoot = fragmentRegistrationRoot;
    this.fragmentRegistrationSubAction = fragmentRegistrationSubAction;
  }

  @Override
  @NonNull
  public KeyboardRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent supplies layout params only; the false flag keeps attachment under this method's
    // control, so bind runs on the same root whichever way it was built.
    final View root = inflater.inflate(R.layout.fragment_registration, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationBinding bind(@NonNull final View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // The lookup order decides which id is reported when several are missing. For example, with
    // first name and nav both absent, the break happens at first name, and nav is never checked.
    missingId: {
      id = R.id.fragment_registration_action;
      final HoneyActionView fragmentRegistrationAction = rootView.findViewById(id);
      if (fragmentRegistrationAction == null) {
        break missingId;
      }

      id = R.id.fragment_registration_email;
      final HoneyInputView fragmentRegistrationEmail = rootView.findViewById(id);
      if (fragmentRegistrationEmail == null) {
        break missingId;
      }

      id = R.id.fragment_registration_first_name;
      // findViewById searches the root and every descendant. A view found under this id but of
      // another class fails with ClassCastException.
      final HoneyInputView fragmentRegistrationFirstName = rootView.findViewById(id);
      if (fragmentRegistrationFirstName == null) {
        break missingId;
      }

      id = R.id.fragment_registration_footer;
      final RelativeLayout fragmentRegistrationFooter = rootView.findViewById(id);
      if (fragmentRegistrationFooter == null) {
        break missingId;
      }

      id = R.id.fragment_registration_last_name;
      final HoneyInputView fragmentRegistrationLastName = rootView.findViewById(id);
      if (fragmentRegistrationLastName == null) {
        break missingId;
      }

      id = R.id.fragment_registration_nav;
      final HoneyNavigationView fragmentRegistrationNav = rootView.findViewById(id);
      if (fragmentRegistrationNav == null) {
        break missingId;
      }

      id = R.id.fragment_registration_radio;
      final CheckBox fragmentRegistrationRadio = rootView.findViewById(id);
      if (fragmentRegistrationRadio == null) {
        break missingId;
      }

      // The root needs no id check. This cast fails with ClassCastException if the layout's root
      // is not a KeyboardRelativeLayout, which happens before the sub-action lookup.
      final KeyboardRelativeLayout fragmentRegistrationRoot = (KeyboardRelativeLayout) rootView;

      id = R.id.fragment_registration_sub_action;
      final AppCompatTextView fragmentRegistrationSubAction = rootView.findViewById(id);
      if (fragmentRegistrationSubAction == null) {
        break missingId;
      }

      // The root is cast once more, so the rootView and fragmentRegistrationRoot constructor
      // arguments are the same object.
      return new FragmentRegistrationBinding((KeyboardRelativeLayout) rootView,
          fragmentRegistrationAction, fragmentRegistrationEmail, fragmentRegistrationFirstName,
          fragmentRegistrationFooter, fragmentRegistrationLastName, fragmentRegistrationNav,
          fragmentRegistrationRadio, fragmentRegistrationRoot, fragmentRegistrationSubAction);
    }
    // Reached only after a break. It gives the resource name of the id that failed, for the
    // exception message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
