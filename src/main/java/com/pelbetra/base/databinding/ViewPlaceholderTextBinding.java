/*
 * Wraps the view_placeholder_text layout, whose root LinearLayout is its only bound view. No child
 * lookups happen, so bind can never report a missing ID.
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

public final class ViewPlaceholderTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout viewPlaceholderTextRoot;

  private ViewPlaceholderTextBinding(@NonNull final LinearLayout rootView,
      @NonNull final LinearLayout viewPlaceholderTextRoot) {
    this.rootView = rootView;
    this.viewPlaceholderTextRoot = viewPlaceholderTextRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlaceholderTextBinding inflate(@NonNull final LayoutInflater inflater) {
    // Passes a null parent, so the root comes back detached and the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlaceholderTextBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.view_placeholder_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlaceholderTextBinding bind(@NonNull final View rootView) {
    // This check turns a null root into a NullPointerException with the message rootView before
    // either cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself serves as viewPlaceholderTextRoot, so both fields hold the same
    // LinearLayout. A root of any other type fails this cast with ClassCastException.
    final LinearLayout viewPlaceholderTextRoot = (LinearLayout) rootView;

    return new ViewPlaceholderTextBinding((LinearLayout) rootView, viewPlaceholderTextRoot);
  }
}
