/*
 * Binds the honey button layout, exposing a rounded-rect bubble, a RelativeLayout container, a
 * plain dot view and a title text beneath a RelativeLayout root. Every instance is built by bind,
 * whether called directly or after inflate. bind checks the four ids in the order bubble,
 * container, dot, title and builds the binding only when all four resolve. A missing view surfaces
 * as a NullPointerException naming its resource, not as a later null dereference.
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

public final class ViewHoneyButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundRectView viewHoneyButtonBubble;

  @NonNull
  public final RelativeLayout viewHoneyButtonContainer;

  /**
   * Typed only as View, so callers get no widget-specific methods on the dot without a cast.
   */
  @NonNull
  public final View viewHoneyButtonDot;

  @NonNull
  public final AppCompatTextView viewHoneyButtonTitle;

  private ViewHoneyButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundRectView viewHoneyButtonBubble,
      @NonNull RelativeLayout viewHoneyButtonContainer, @NonNull View viewHoneyButtonDot,
      @NonNull AppCompatTextView viewHoneyButtonTitle) {
    this.rootView = rootView;
    this.viewHoneyButtonBubble = viewHoneyButtonBubble;
    this.viewHoneyButtonContainer = viewHoneyButtonContainer;
    this.viewHoneyButtonDot = viewHoneyButtonDot;
    this.viewHoneyButtonTitle = viewHoneyButtonTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHoneyButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHoneyButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_honey_button, parent, false);
    if (attachToParent) {
      // Attaching is a separate addView after inflation rather than the inflater's attach flag, so
      // the returned root is always the inflated layout itself and never the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHoneyButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.view_honey_button_bubble;
      RoundRectView viewHoneyButtonBubble = rootView.findViewById(id);
      if (viewHoneyButtonBubble == null) {
        break missingId;
      }

      id = R.id.view_honey_button_container;
      RelativeLayout viewHoneyButtonContainer = rootView.findViewById(id);
      if (viewHoneyButtonContainer == null) {
        break missingId;
      }

      id = R.id.view_honey_button_dot;
      View viewHoneyButtonDot = rootView.findViewById(id);
      if (viewHoneyButtonDot == null) {
        break missingId;
      }

      id = R.id.view_honey_button_title;
      AppCompatTextView viewHoneyButtonTitle = rootView.findViewById(id);
      if (viewHoneyButtonTitle == null) {
        break missingId;
      }

      return new ViewHoneyButtonBinding((RelativeLayout) rootView, viewHoneyButtonBubble,
          viewHoneyButtonContainer, viewHoneyButtonDot, viewHoneyButtonTitle);
    }
    // getResourceName turns the numeric id into its package-qualified name; for example, the dot
    // id becomes a name ending in id/view_honey_button_dot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
