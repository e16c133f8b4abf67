/*
 * Gives the reset success view the root community from CommunitiesService and adds nothing when
 * attaching. The lookup is synchronous and returns on the caller's thread.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.contracts.ResetSuccessContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.services.CommunitiesService;

import javax.inject.Inject;

/**
 * Presenter for the step shown after a password reset email was sent.
 */
public class ResetSuccessPresenter extends BasePresenter<ResetSuccessContract.View> implements ResetSuccessContract.Presenter {

  private final CommunitiesService communitiesService;

  @Inject
  public ResetSuccessPresenter(CommunitiesService communitiesService) {
    this.communitiesService = communitiesService;
  }

  @Override
  public void onViewAttached(ResetSuccessContract.View view) {
    super.onViewAttached(view);
  }

  @Override
  public Community getRootCommunity() {
    // Each call asks the service again; nothing is kept in this presenter.
    return communitiesService.getRootCommunity();
  }
}
