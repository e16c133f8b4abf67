/*
 * Binds the discover tab layout, a RelativeLayout root holding one TextView, and exposes that text
 * view as customTabText. inflate creates the root and passes it to bind, which throws a
 * NullPointerException naming the id if the text view cannot be found.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;

public final class ViewDiscoverTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView customTabText;

  private ViewDiscoverTabBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView customTabText) {
    this.rootView = rootView;
    this.customTabText = customTabText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDiscoverTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. It supplies layout params during
   * inflation and receives the view through addView afterwards.
   */
  @NonNull
  public static ViewDiscoverTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_discover_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDiscoverTabBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      TextView customTabText = rootView.findViewById(R.id.custom_tab_text);
      if (customTabText == null) {
        id = R.id.custom_tab_text;
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a missing text view is reported before
      // a wrong root type would be.
      return new ViewDiscoverTabBinding((RelativeLayout) rootView, customTabText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
