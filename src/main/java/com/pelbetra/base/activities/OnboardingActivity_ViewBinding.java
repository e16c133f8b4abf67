/*
 * ButterKnife Unbinder for OnboardingActivity. The constructor looks up each required view by id
 * in the source view, casts it to the field's type and assigns it on the target. The nav icon also
 * gets a debounced click listener that calls onClickNav. unbind clears every field and removes
 * that listener, and it may run only once.
 */
package com.pelbetra.base.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.CarouselViewPager;
import com.pelbetra.base.views.ViewPagerIndicator;

public class OnboardingActivity_ViewBinding implements Unbinder {
  private OnboardingActivity target;

  private View view7f0a00db;

  public OnboardingActivity_ViewBinding(OnboardingActivity target) {
    // With no explicit source view, the lookup starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public OnboardingActivity_ViewBinding(final OnboardingActivity target, View source) {
    this.target = target;

    View view;
    target.btnNav = Utils.castView(view = Utils.findRequiredView(source, R.id.activity_onboarding_nav_icon, "field 'btnNav' and method 'onClickNav'"), R.id.activity_onboarding_nav_icon, "field 'btnNav'", ImageView.class);
    // Kept so unbind can remove the click listener from this exact view.
    view7f0a00db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNav();
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.activity_onboarding_nav_title, "field 'txtTitle'", TextView.class);
    target.imgCommunityLogo = Utils.findRequiredViewAsType(source, R.id.activity_onboarding_community_logo, "field 'imgCommunityLogo'", ImageView.class);
    target.txtCommunityPosition = Utils.findRequiredViewAsType(source, R.id.activity_onboarding_community_position, "field 'txtCommunityPosition'", TextView.class);
    target.containerWelcome = Utils.findRequiredViewAsType(source, R.id.activity_onboarding_fragment_container, "field 'containerWelcome'", FrameLayout.class);
    target.containerOnboarding = Utils.findRequiredViewAsType(source, R.id.activity_onboarding_view_pager_container, "field 'containerOnboarding'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_onboarding_view_pager, "field 'viewPager'", CarouselViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.activity_onboarding_view_pager_indicator, "field 'indicator'", ViewPagerIndicator.class);
    target.signInAs = Utils.findRequiredViewAsType(source, R.id.activity_onboarding_sign_in_as, "field 'signInAs'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    OnboardingActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNav = null;
    target.txtTitle = null;
    target.imgCommunityLogo = null;
    target.txtCommunityPosition = null;
    target.containerWelcome = null;
    target.containerOnboarding = null;
    target.viewPager = null;
    target.indicator = null;
    target.signInAs = null;

    // Removing the listener stops a later click from calling onClickNav on an unbound activity.
    view7f0a00db.setOnClickListener(null);
    view7f0a00db = null;
  }
}
