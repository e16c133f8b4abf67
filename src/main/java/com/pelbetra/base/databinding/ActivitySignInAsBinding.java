/*
 * Binds the sign-in-as layout, a LinearLayout root with an AppCompatButton and an
 * AppCompatEditText. inflate builds the tree and passes its root to bind. bind finds the button
 * and the field by id and returns a binding holding them and the root. If either one is missing,
 * bind throws NullPointerException naming the first one not found.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;

public final class ActivitySignInAsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The button and text field are final public fields, set once in the constructor after bind has
   * checked that each exists.
   */
  @NonNull
  public final AppCompatButton activitySignInAsSubmit;

  @NonNull
  public final AppCompatEditText activitySignInAsTextField;

  private ActivitySignInAsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton activitySignInAsSubmit,
      @NonNull AppCompatEditText activitySignInAsTextField) {
    this.rootView = rootView;
    this.activitySignInAsSubmit = activitySignInAsSubmit;
    this.activitySignInAsTextField = activitySignInAsTextField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignInAsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInAsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root itself. Attaching is done
    // below only on request, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_sign_in_as, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInAsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The submit button is looked up before the text field, so when both are absent the error
    // names the submit id.
    missingId: {
      id = R.id.activity_sign_in_as_submit;
      AppCompatButton activitySignInAsSubmit = rootView.findViewById(id);
      if (activitySignInAsSubmit == null) {
        break missingId;
      }

      id = R.id.activity_sign_in_as_text_field;
      AppCompatEditText activitySignInAsTextField = rootView.findViewById(id);
      if (activitySignInAsTextField == null) {
        break missingId;
      }

      // Unlike the other settings bindings, this root is cast to LinearLayout. Any other root type
      // throws ClassCastException here.
      return new ActivitySignInAsBinding((LinearLayout) rootView, activitySignInAsSubmit,
          activitySignInAsTextField);
    }
    // getResourceName turns the failed lookup's id into package:type/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
