/*
 * Gives the account actions view the root community through CommunitiesService. The onViewAttached
 * override only calls the base and adds nothing.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.contracts.AccountActionsContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.services.CommunitiesService;

import javax.inject.Inject;

/**
 * Presenter for the account actions screen; it only serves the root community the screen is
 * styled from.
 */
public class AccountActionsPresenter extends BasePresenter<AccountActionsContract.View>
    implements AccountActionsContract.Presenter {

  private final CommunitiesService communitiesService;

  @Inject
  public AccountActionsPresenter(CommunitiesService communitiesService) {
    this.communitiesService = communitiesService;
  }

  @Override
  public void onViewAttached(AccountActionsContract.View view) {
    super.onViewAttached(view);
  }

  @Override
  public Community getRootCommunity() {
    // Runs on the caller's thread with no scheduler. Each call asks the service again; nothing is
    // cached in this presenter.
    return communitiesService.getRootCommunity();
  }
}
