/*
 * Binds adapter_autocomplete_user_view, a LinearLayout containing one UserView, and gives the
 * caller the root to display and the UserView as a typed field.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;
import com.pelbetra.base.views.UserView;

public final class AdapterAutocompleteUserViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UserView userView;

  private AdapterAutocompleteUserViewBinding(@NonNull LinearLayout rootView,
      @NonNull UserView userView) {
    this.rootView = rootView;
    this.userView = userView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAutocompleteUserViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that inflates a detached view with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAutocompleteUserViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_autocomplete_user_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAutocompleteUserViewBinding bind(@NonNull View rootView) {
    // The lookup's result type comes from the declared variable, so a view with this ID that is
    // not a UserView fails with ClassCastException, not the NullPointerException below.
    UserView userView = rootView.findViewById(R.id.user_view);
    if (userView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.user_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reaching this line means userView is non-null, which matches the field's NonNull annotation,
    // and the root cast requires a LinearLayout at the top of the layout.
    return new AdapterAutocompleteUserViewBinding((LinearLayout) rootView, userView);
  }
}
