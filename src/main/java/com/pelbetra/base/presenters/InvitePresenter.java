/*
 * Gives the invite view two communities from CommunitiesService. The root one comes through
 * getRootCommunity, and the current one through the blocking lookup in getCommunity. Attaching
 * adds nothing to BasePresenter.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.contracts.InviteContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.UsersService;

import javax.inject.Inject;

/**
 * Presenter for the invite step: the root community names the network, the current community is
 * the one members are invited to.
 */
public class InvitePresenter extends BasePresenter<InviteContract.View> implements InviteContract.Presenter {

  private final CommunitiesService communitiesService;
  private final UsersService usersService;

  @Inject
  public InvitePresenter(CommunitiesService communitiesService, UsersService usersService) {
    this.communitiesService = communitiesService;
    this.usersService = usersService;
  }

  @Override
  public void onViewAttached(InviteContract.View view) {
    super.onViewAttached(view);
  }

  @Override
  public Community getRootCommunity() {
    // No scheduler is applied; like getCommunity, the result is returned on the caller's thread.
    return communitiesService.getRootCommunity();
  }

  /**
   * Blocking lookup on the caller's thread.
   */
  @Override
  public Community getCommunity() {
    return communitiesService.getCurrentCommunityBlocking();
  }
}
