/*
 * Binds a RelativeLayout root that holds a single text view for the premium pill. inflate creates
 * the view, optionally attaches it to a parent, and hands it to bind, which resolves and checks
 * that one child.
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

public final class ViewPremiumPillBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView viewPremiumPillText;

  private ViewPremiumPillBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView viewPremiumPillText) {
    this.rootView = rootView;
    this.viewPremiumPillText = viewPremiumPillText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPremiumPillBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent for layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPremiumPillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the inflated pill, which bind needs.
    // Attaching is left to the check below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_premium_pill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPremiumPillBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one child, the block either returns the binding or breaks with id set to
    // view_premium_pill_text, which then becomes the error message.
    missingId: {
      id = R.id.view_premium_pill_text;
      AppCompatTextView viewPremiumPillText = rootView.findViewById(id);
      if (viewPremiumPillText == null) {
        break missingId;
      }

      // The cast requires the bound view to be a RelativeLayout, or it throws ClassCastException.
      return new ViewPremiumPillBinding((RelativeLayout) rootView, viewPremiumPillText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
