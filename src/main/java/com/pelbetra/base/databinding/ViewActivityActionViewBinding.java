/*
 * Binds the activity action view layout to typed final fields: a RelativeLayout holding an icon
 * image, a menu image and a text view. Both inflate overloads end in bind. bind finds each child
 * by id under the given root and calls the private constructor only once all three are present. If
 * a child is missing, bind throws NullPointerException naming that id rather than return a binding
 * with a null field. Code that inflates the layout itself can call bind directly.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;

public final class ViewActivityActionViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView viewActivityActionViewIcon;

  @NonNull
  public final AppCompatImageView viewActivityActionViewMenu;

  @NonNull
  public final AppCompatTextView viewActivityActionViewText;

  private ViewActivityActionViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView viewActivityActionViewIcon,
      @NonNull AppCompatImageView viewActivityActionViewMenu,
      @NonNull AppCompatTextView viewActivityActionViewText) {
    this.rootView = rootView;
    this.viewActivityActionViewIcon = viewActivityActionViewIcon;
    this.viewActivityActionViewMenu = viewActivityActionViewMenu;
    this.viewActivityActionViewText = viewActivityActionViewText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActivityActionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with a real parent but attach false keeps the parent's layout params on the root
   * while this method decides whether to add it; parent may be null only when attachToParent is
   * false.
   */
  @NonNull
  public static ViewActivityActionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_activity_action_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActivityActionViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // findViewById searches the root and all its descendants, so these ids may sit at any depth in
    // the layout, not only as direct children.
    missingId: {
      id = R.id.view_activity_action_view_icon;
      AppCompatImageView viewActivityActionViewIcon = rootView.findViewById(id);
      if (viewActivityActionViewIcon == null) {
        break missingId;
      }

      id = R.id.view_activity_action_view_menu;
      AppCompatImageView viewActivityActionViewMenu = rootView.findViewById(id);
      if (viewActivityActionViewMenu == null) {
        break missingId;
      }

      id = R.id.view_activity_action_view_text;
      AppCompatTextView viewActivityActionViewText = rootView.findViewById(id);
      if (viewActivityActionViewText == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs last, after all three lookups have succeeded, and throws
      // ClassCastException if the inflated root is another view type.
      return new ViewActivityActionViewBinding((RelativeLayout) rootView,
          viewActivityActionViewIcon, viewActivityActionViewMenu, viewActivityActionViewText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
