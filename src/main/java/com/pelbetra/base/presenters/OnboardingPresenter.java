/*
 * Wraps CommunitiesService for the onboarding view. getCommunity returns getRootCommunity, so
 * callers asking for the community always get the root one. Attaching only delegates to the base.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.contracts.OnboardingContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.services.CommunitiesService;

import javax.inject.Inject;

/**
 * Presenter for the onboarding pages. No user is signed in yet, so the community shown is the
 * root one.
 */
public class OnboardingPresenter extends BasePresenter<OnboardingContract.View> implements OnboardingContract.Presenter {

  private final CommunitiesService communitiesService;

  @Inject
  public OnboardingPresenter(CommunitiesService communitiesService) {
    this.communitiesService = communitiesService;
  }

  @Override
  public void onViewAttached(OnboardingContract.View view) {
    super.onViewAttached(view);
  }

  @Override
  public Community getCommunity() {
    // The same source that the other onboarding presenters use for getRootCommunity.
    return communitiesService.getRootCommunity();
  }
}
