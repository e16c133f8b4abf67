/*
 * Wraps an inflated shimmer layout whose root is a RoundRectView and looks up no child views, so
 * the binding holds only that root. Both inflate overloads end in bind, which casts the view and
 * builds the instance.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.florent37.shapeofview.shapes.RoundRectView;
import com.pelbetra.base.R;

public final class ViewDefaultShimmerBinding implements ViewBinding {
  @NonNull
  private final RoundRectView rootView;

  private ViewDefaultShimmerBinding(@NonNull RoundRectView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RoundRectView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDefaultShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, so the parent only supplies layout
   * params and the addView call here does the attaching. A null parent with attachToParent true
   * fails at addView.
   */
  @NonNull
  public static ViewDefaultShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_default_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDefaultShimmerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewDefaultShimmerBinding((RoundRectView) rootView);
  }
}
