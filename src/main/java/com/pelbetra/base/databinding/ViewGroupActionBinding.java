/*
 * Binds the group action layout, which is inflated into a required parent and then bound against
 * that parent. bind looks up the action button, its container and the settings icon by id, in that
 * order. It either builds the binding with the parent as root or throws naming the first missing
 * id.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;

public final class ViewGroupActionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView viewGroupActionButton;

  @NonNull
  public final RelativeLayout viewGroupActionButtonContainer;

  @NonNull
  public final AppCompatImageView viewGroupActionSettings;

  private ViewGroupActionBinding(@NonNull View rootView,
      @NonNull AppCompatImageView viewGroupActionButton,
      @NonNull RelativeLayout viewGroupActionButtonContainer,
      @NonNull AppCompatImageView viewGroupActionSettings) {
    this.rootView = rootView;
    this.viewGroupActionButton = viewGroupActionButton;
    this.viewGroupActionButtonContainer = viewGroupActionButtonContainer;
    this.viewGroupActionSettings = viewGroupActionSettings;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only this two-argument form exists. parent must be non-null because the views are attached to
   * it and it becomes the root returned by getRoot.
   */
  @NonNull
  public static ViewGroupActionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_group_action, parent);
    // bind receives parent rather than the inflater's return value, so lookups cover every view
    // under parent, not only those from this layout.
    return bind(parent);
  }

  @NonNull
  public static ViewGroupActionBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      AppCompatImageView viewGroupActionButton = rootView.findViewById(R.id.view_group_action_button);
      if (viewGroupActionButton == null) {
        id = R.id.view_group_action_button;
        break missingId;
      }

      RelativeLayout viewGroupActionButtonContainer = rootView.findViewById(R.id.view_group_action_button_container);
      if (viewGroupActionButtonContainer == null) {
        id = R.id.view_group_action_button_container;
        break missingId;
      }

      AppCompatImageView viewGroupActionSettings = rootView.findViewById(R.id.view_group_action_settings);
      if (viewGroupActionSettings == null) {
        id = R.id.view_group_action_settings;
        break missingId;
      }

      return new ViewGroupActionBinding(rootView, viewGroupActionButton,
          viewGroupActionButtonContainer, viewGroupActionSettings);
    }
    // Reached only by a break from the labeled block, with id set to the absent view's id.
    // getResourceName gives its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
