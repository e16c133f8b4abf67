/*
 * Wraps the view tree inflated from R.layout.fragment_search, holding its LinearLayout root and
 * the single ZeroStateLayout found by id under it. A caller either inflates a fresh tree through
 * one of the two inflate overloads or hands an existing tree to bind. Both paths end in bind,
 * which looks the child up and returns a binding only when it is present.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;
import com.pelbetra.base.views.ZeroStateLayout;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZeroStateLayout fragmentSearchZeroStateLayout;

  private FragmentSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ZeroStateLayout fragmentSearchZeroStateLayout) {
    this.rootView = rootView;
    this.fragmentSearchZeroStateLayout = fragmentSearchZeroStateLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so parent only gives the root layout params suited to it.
    // Attaching is left to the addView below, which means attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.fragment_search_zero_state_layout;
      ZeroStateLayout fragmentSearchZeroStateLayout = rootView.findViewById(id);
      if (fragmentSearchZeroStateLayout == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException if bind is handed a tree whose
      // root is another type.
      return new FragmentSearchBinding((LinearLayout) rootView, fragmentSearchZeroStateLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
