/*
 * Binds OnboardingFragment's image field to its required ImageView by id, and clears it in unbind,
 * which throws if called twice.
 */
package com.pelbetra.base.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class OnboardingFragment_ViewBinding implements Unbinder {
  private OnboardingFragment target;

  @UiThread
  public OnboardingFragment_ViewBinding(OnboardingFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not an ImageView.
    target.image = Utils.findRequiredViewAsType(source, R.id.fragment_onboarding_image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnboardingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
