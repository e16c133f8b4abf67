/*
 * Binds a FrameLayout root holding one child view, the progress animation bar, which is kept as a
 * plain View. inflate creates the layout detached, attaches it on request, and passes it to bind,
 * which fails with the bar's resource name if it is missing.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;

public final class ViewProgressAnimationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as View, so callers get no widget-specific methods without their own cast.
   */
  @NonNull
  public final View viewProgressAnimationBar;

  private ViewProgressAnimationBinding(@NonNull FrameLayout rootView,
      @NonNull View viewProgressAnimationBar) {
    this.rootView = rootView;
    this.viewProgressAnimationBar = viewProgressAnimationBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProgressAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProgressAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the FrameLayout itself, not the parent.
    View root = inflater.inflate(R.layout.view_progress_animation, parent, false);
    // Requires parent to be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProgressAnimationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The only exit to the throw below is the break, and at that point id is
    // view_progress_animation_bar.
    missingId: {
      id = R.id.view_progress_animation_bar;
      View viewProgressAnimationBar = rootView.findViewById(id);
      if (viewProgressAnimationBar == null) {
        break missingId;
      }

      // Requires the bound root to be a FrameLayout, or the cast throws ClassCastException.
      return new ViewProgressAnimationBinding((FrameLayout) rootView, viewProgressAnimationBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
