/*
 * Binds the animation view and title text of the transition fragment layout onto the fragment's
 * fields, and clears those fields again on unbind.
 */
package com.pelbetra.base.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.pelbetra.base.R;

public class TransitionFragment_ViewBinding implements Unbinder {
  private TransitionFragment target;

  public TransitionFragment_ViewBinding(TransitionFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view found has another type.
    target.animationView = Utils.findRequiredViewAsType(source, R.id.fragment_transition_animation, "field 'animationView'", LottieAnimationView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.fragment_transition_text, "field 'txtTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransitionFragment target = this.target;
    // Unbinding works only once: the first call nulls target, so a second call throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animationView = null;
    target.txtTitle = null;
  }
}
