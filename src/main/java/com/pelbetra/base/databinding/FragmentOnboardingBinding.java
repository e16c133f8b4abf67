/*
 * Wraps the views of the fragment_onboarding layout so callers reach them through typed fields
 * instead of repeated id lookups. Both inflate overloads build the view tree and pass its root to
 * bind, which finds the image and shadow views by id and stores them, with the root, in final
 * fields. If the layout lacks either view, bind throws instead of returning a partly filled
 * object.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;

public final class FragmentOnboardingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView fragmentOnboardingImage;

  @NonNull
  public final View fragmentOnboardingShadow;

  private FragmentOnboardingBinding(@NonNull final RelativeLayout rootView,
      @NonNull final AppCompatImageView fragmentOnboardingImage,
      @NonNull final View fragmentOnboardingShadow) {
    this.rootView = rootView;
    this.fragmentOnboardingImage = fragmentOnboardingImage;
    this.fragmentOnboardingShadow = fragmentOnboardingShadow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull final LayoutInflater inflater) {
    // Yields a detached tree. With no parent, the inflater builds no layout params for a
    // container, so the caller must add getRoot to a view group itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // always done separately below, so one path serves both the attached and the detached case.
    final View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException, so callers
      // must pass a parent whenever they ask for attachment.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingBinding bind(@NonNull final View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.fragment_onboarding_image;
      final AppCompatImageView fragmentOnboardingImage = rootView.findViewById(id);
      if (fragmentOnboardingImage == null) {
        break missingId;
      }

      id = R.id.fragment_onboarding_shadow;
      final View fragmentOnboardingShadow = rootView.findViewById(id);
      if (fragmentOnboardingShadow == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout. Any other root type fails with
      // ClassCastException rather than with the missing-view message.
      return new FragmentOnboardingBinding((RelativeLayout) rootView, fragmentOnboardingImage,
          fragmentOnboardingShadow);
    }
    // Reached only through a break, so id still holds the last id tried. For example, if the image
    // is found and the shadow is absent, id is R.id.fragment_onboarding_shadow, and the message
    // carries that view's full resource name.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
