/*
 * Keeps typed references to the views of the onboarding layout, whose root is a LinearLayout. Both
 * inflate overloads end in bind. Bind resolves nine child views by ID and hands them, with the
 * root, to the private constructor, so a holder exists only once every view has been found. The
 * fields are final and set once, so each holder stays tied to the one view tree it was built from,
 * and inflating again yields a separate holder.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;
import com.pelbetra.base.views.CarouselViewPager;
import com.pelbetra.base.views.ViewPagerIndicator;

/**
 * Every public field is non-null after construction, because bind returns only once all lookups
 * succeed, so callers can read the fields without null checks.
 */
public final class ActivityOnboardingBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView activityOnboardingCommunityLogo;

  @NonNull
  public final AppCompatTextView activityOnboardingCommunityPosition;

  @NonNull
  public final FrameLayout activityOnboardingFragmentContainer;

  @NonNull
  public final AppCompatImageView activityOnboardingNavIcon;

  @NonNull
  public final AppCompatTextView activityOnboardingNavTitle;

  @NonNull
  public final FrameLayout activityOnboardingSignInAs;

  @NonNull
  public final CarouselViewPager activityOnboardingViewPager;

  @NonNull
  public final RelativeLayout activityOnboardingViewPagerContainer;

  @NonNull
  public final ViewPagerIndicator activityOnboardingViewPagerIndicator;

  /**
   * Private, so bind is the only way to build a holder; the arguments are stored as given, without
   * further checks.
   */
  private ActivityOnboardingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView activityOnboardingCommunityLogo,
      @NonNull AppCompatTextView activityOnboardingCommunityPosition,
      @NonNull FrameLayout activityOnboardingFragmentContainer,
      @NonNull AppCompatImageView activityOnboardingNavIcon,
      @NonNull AppCompatTextView activityOnboardingNavTitle,
      @NonNull FrameLayout activityOnboardingSignInAs,
      @NonNull CarouselViewPager activityOnboardingViewPager,
      @NonNull RelativeLayout activityOnboardingViewPagerContainer,
      @NonNull ViewPagerIndicator activityOnboardingViewPagerIndicator) {
    this.rootView = rootView;
    this.activityOnboardingCommunityLogo = activityOnboardingCommunityLogo;
    this.activityOnboardingCommunityPosition = activityOnboardingCommunityPosition;
    this.activityOnboardingFragmentContainer = activityOnboardingFragmentContainer;
    this.activityOnboardingNavIcon = activityOnboardingNavIcon;
    this.activityOnboardingNavTitle = activityOnboardingNavTitle;
    this.activityOnboardingSignInAs = activityOnboardingSignInAs;
    this.activityOnboardingViewPager = activityOnboardingViewPager;
    this.activityOnboardingViewPagerContainer = activityOnboardingViewPagerContainer;
    this.activityOnboardingViewPagerIndicator = activityOnboardingViewPagerIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and the root's XML layout params are
    // not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is requested: with true the inflater
    // would return the parent rather than the new root, and bind needs the root itself.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported by ID.
    int id;
    // id always holds the ID of the latest lookup, so after a break it names the view that was
    // absent.
    missingId: {
      id = R.id.activity_onboarding_community_logo;
      // findViewById checks the root and its descendants; a view found under this ID but of
      // another type fails the implicit cast with ClassCastException.
      AppCompatImageView activityOnboardingCommunityLogo = rootView.findViewById(id);
      if (activityOnboardingCommunityLogo == null) {
        break missingId;
      }

      id = R.id.activity_onboarding_community_position;
      AppCompatTextView activityOnboardingCommunityPosition = rootView.findViewById(id);
      if (activityOnboardingCommunityPosition == null) {
        break missingId;
      }

      id = R.id.activity_onboarding_fragment_container;
      FrameLayout activityOnboardingFragmentContainer = rootView.findViewById(id);
      if (activityOnboardingFragmentContainer == null) {
        break missingId;
      }

      id = R.id.activity_onboarding_nav_icon;
      AppCompatImageView activityOnboardingNavIcon = rootView.findViewById(id);
      if (activityOnboardingNavIcon == null) {
        break missingId;
      }

      id = R.id.activity_onboarding_nav_title;
      AppCompatTextView activityOnboardingNavTitle = rootView.findViewById(id);
      if (activityOnboardingNavTitle == null) {
        break missingId;
      }

      id = R.id.activity_onboarding_sign_in_as;
      FrameLayout activityOnboardingSignInAs = rootView.findViewById(id);
      if (activityOnboardingSignInAs == null) {
        break missingId;
      }

      id = R.id.activity_onboarding_view_pager;
      CarouselViewPager activityOnboardingViewPager = rootView.findViewById(id);
      if (activityOnboardingViewPager == null) {
        break missingId;
      }

      id = R.id.activity_onboarding_view_pager_container;
      RelativeLayout activityOnboardingViewPagerContainer = rootView.findViewById(id);
      if (activityOnboardingViewPagerContainer == null) {
        break missingId;
      }

      id = R.id.activity_onboarding_view_pager_indicator;
      ViewPagerIndicator activityOnboardingViewPagerIndicator = rootView.findViewById(id);
      if (activityOnboardingViewPagerIndicator == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here,
      // after all nine children were found.
      return new ActivityOnboardingBinding((LinearLayout) rootView,
          activityOnboardingCommunityLogo, activityOnboardingCommunityPosition,
          activityOnboardingFragmentContainer, activityOnboardingNavIcon, activityOnboardingNavTitle,
          activityOnboardingSignInAs, activityOnboardingViewPager,
          activityOnboardingViewPagerContainer, activityOnboardingViewPagerIndicator);
    }
    // Example: if the nav icon is the first view absent, id still equals
    // R.id.activity_onboarding_nav_icon and getResourceName gives a name of the form
    // package:id/activity_onboarding_nav_icon. Views later in the order are never checked or
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly bound holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
