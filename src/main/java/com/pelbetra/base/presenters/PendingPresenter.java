/*
 * Offers the view two lookups through CommunitiesService: the root community, and a stored
 * community found by slug. Neither applies a scheduler, so both return on the caller's thread.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.contracts.PendingContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.services.CommunitiesService;

import javax.inject.Inject;

/**
 * Presenter for the pending approval step of the join flows.
 */
public class PendingPresenter extends BasePresenter<PendingContract.View> implements PendingContract.Presenter {

  private final CommunitiesService communitiesService;

  @Inject
  public PendingPresenter(CommunitiesService communitiesService) {
    this.communitiesService = communitiesService;
  }

  @Override
  public void onViewAttached(PendingContract.View view) {
    super.onViewAttached(view);
  }

  @Override
  public Community getRootCommunity() {
    // Takes no argument; a caller needing a specific community uses the slug lookup instead.
    return communitiesService.getRootCommunity();
  }

  /**
   * Looks the community up among the stored ones; null when none has that slug.
   */
  @Override
  public Community getCommunityBySlug(String slug) {
    return communitiesService.findBySlug(slug);
  }
}
