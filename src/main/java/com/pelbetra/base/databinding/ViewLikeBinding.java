/*
 * Binds the like layout, which holds a UserView, by inflating it straight into a required parent
 * and then treating that parent as the root. Unlike the other bindings here, it has no
 * one-argument inflate and no attach flag. The two-argument inflater call always adds the content
 * to the parent.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;
import com.pelbetra.base.views.UserView;

public final class ViewLikeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final UserView viewLikeUserView;

  private ViewLikeBinding(@NonNull View rootView, @NonNull UserView viewLikeUserView) {
    this.rootView = rootView;
    this.viewLikeUserView = viewLikeUserView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLikeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is both the inflation target and the root passed to bind, so a null parent fails
    // here with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_like, parent);
    // bind receives the parent, not an inflated view, so getRoot returns the parent.
    return bind(parent);
  }

  @NonNull
  public static ViewLikeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.view_like_user_view;
      UserView viewLikeUserView = rootView.findViewById(id);
      if (viewLikeUserView == null) {
        break missingId;
      }

      return new ViewLikeBinding(rootView, viewLikeUserView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
