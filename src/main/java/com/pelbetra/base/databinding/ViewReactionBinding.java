/*
 * Wraps a layout whose RelativeLayout root is itself the only bound view, so binding needs no
 * child lookups and cannot fail for a missing ID.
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

import java.util.Objects;

public final class ViewReactionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, because bind passes the one cast view twice.
   */
  @NonNull
  public final RelativeLayout viewReactionRoot;

  private ViewReactionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout viewReactionRoot) {
    this.rootView = rootView;
    this.viewReactionRoot = viewReactionRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the layout's own RelativeLayout, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.view_reaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReactionBinding bind(@NonNull View rootView) {
    // A cast of null never throws, so without this check a null rootView would yield a binding
    // that holds null in both fields.
    Objects.requireNonNull(rootView, "rootView");
    // Throws ClassCastException if the given view is not a RelativeLayout.
    RelativeLayout viewReactionRoot = (RelativeLayout) rootView;
    return new ViewReactionBinding((RelativeLayout) rootView, viewReactionRoot);
  }
}
