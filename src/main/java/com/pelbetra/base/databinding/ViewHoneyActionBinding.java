/*
 * Binds the honey action layout, whose RelativeLayout root holds a rounded-rect shape view and a
 * title text, and exposes both children as final fields. The one-argument inflate delegates with
 * no parent and no attaching. The three-argument form inflates, optionally attaches, then defers
 * to bind, which resolves the two ids in order and throws on the first one it cannot find.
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

import com.github.florent37.shapeofview.shapes.RoundRectView;
import com.pelbetra.base.R;

public final class ViewHoneyActionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundRectView viewHoneyActionRoot;

  @NonNull
  public final AppCompatTextView viewHoneyActionTitle;

  private ViewHoneyActionBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundRectView viewHoneyActionRoot,
      @NonNull AppCompatTextView viewHoneyActionTitle) {
    this.rootView = rootView;
    this.viewHoneyActionRoot = viewHoneyActionRoot;
    this.viewHoneyActionTitle = viewHoneyActionTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHoneyActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHoneyActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent, as the one-argument overload passes, the root's layout_ attributes have
    // no parent to build layout params from.
    View root = inflater.inflate(R.layout.view_honey_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHoneyActionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If the root-rect view is found but the title is not, id still holds the title id when the
    // block is left, so the error names the title.
    missingId: {
      id = R.id.view_honey_action_root;
      RoundRectView viewHoneyActionRoot = rootView.findViewById(id);
      if (viewHoneyActionRoot == null) {
        break missingId;
      }

      id = R.id.view_honey_action_title;
      AppCompatTextView viewHoneyActionTitle = rootView.findViewById(id);
      if (viewHoneyActionTitle == null) {
        break missingId;
      }

      return new ViewHoneyActionBinding((RelativeLayout) rootView, viewHoneyActionRoot,
          viewHoneyActionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
