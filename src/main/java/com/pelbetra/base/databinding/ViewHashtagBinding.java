/*
 * Binds the view_hashtag layout to a description text, a rounded icon and a title text. Unlike the
 * other bindings here, inflate always adds the layout's views to the given parent, and then binds
 * that parent itself. getRoot therefore returns the caller's container and not a new view.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

import java.util.Objects;

public final class ViewHashtagBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final AppCompatRoundedImageView icon;

  @NonNull
  public final TextView title;

  private ViewHashtagBinding(@NonNull View rootView, @NonNull TextView description,
      @NonNull AppCompatRoundedImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHashtagBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory here. A null one throws NullPointerException with the message "parent"
    // before inflation starts.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate with a non-null root attaches the inflated content to parent
    // immediately, so no attach flag exists.
    inflater.inflate(R.layout.view_hashtag, parent);
    // The lookups search the whole parent. Any other child of parent with the same IDs can
    // therefore be found instead of the views just inflated.
    return bind(parent);
  }

  @NonNull
  public static ViewHashtagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.description;
      TextView description = (TextView) rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatRoundedImageView icon = (AppCompatRoundedImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // rootView is stored uncast because it may be any container the caller passed.
      return new ViewHashtagBinding(rootView, description, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
