/*
 * Wraps the view tree inflated from R.layout.fragment_transition, exposing its RelativeLayout root
 * plus a LottieAnimationView and an AppCompatTextView found under it. The inflate overloads build
 * the tree and hand it to bind. bind returns a binding only when both views are present; otherwise
 * it throws, naming the absent one.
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

import com.airbnb.lottie.LottieAnimationView;
import com.pelbetra.base.R;

public final class FragmentTransitionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView fragmentTransitionAnimation;

  @NonNull
  public final AppCompatTextView fragmentTransitionText;

  private FragmentTransitionBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView fragmentTransitionAnimation,
      @NonNull AppCompatTextView fragmentTransitionText) {
    this.rootView = rootView;
    this.fragmentTransitionAnimation = fragmentTransitionAnimation;
    this.fragmentTransitionText = fragmentTransitionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if any, only supplies layout params for the root. Attaching is done by the addView
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_transition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransitionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.fragment_transition_animation;
      // This view is checked first, so when both views are missing the message names
      // fragment_transition_animation.
      LottieAnimationView fragmentTransitionAnimation = rootView.findViewById(id);
      if (fragmentTransitionAnimation == null) {
        break missingId;
      }

      id = R.id.fragment_transition_text;
      AppCompatTextView fragmentTransitionText = rootView.findViewById(id);
      if (fragmentTransitionText == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a wrong root type throws ClassCastException
      // only once both views were found.
      return new FragmentTransitionBinding((RelativeLayout) rootView, fragmentTransitionAnimation,
          fragmentTransitionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
