/*
 * Gives typed access to the view_live_badge layout, a RelativeLayout root holding one text view.
 * Both inflate overloads inflate without attaching, add the root to the parent only on request,
 * and pass it to bind, which finds the text view by id and throws with that id's resource name if
 * it is absent.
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

import com.pelbetra.base.R;

public final class ViewLiveBadgeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView viewLiveBadgeText;

  private ViewLiveBadgeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView viewLiveBadgeText) {
    this.rootView = rootView;
    this.viewLiveBadgeText = viewLiveBadgeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from the parent
    // while the add is left to the check below; attachToParent true with a null parent throws
    // NullPointerException at parent.addView.
    View root = inflater.inflate(R.layout.view_live_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveBadgeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, named in the error if it is missing.
    int id;
    missingId: {
      id = R.id.view_live_badge_text;
      AppCompatTextView viewLiveBadgeText = rootView.findViewById(id);
      if (viewLiveBadgeText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root throws ClassCastException here even
      // though the child was found.
      return new ViewLiveBadgeBinding((RelativeLayout) rootView, viewLiveBadgeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
