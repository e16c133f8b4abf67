/*
 * Wraps two services for the host of the discover tabs. getCachedCommunity reads the current
 * community from CommunitiesService, and the inherited logEvent reports through the
 * AnalyticsService injected here. This class subscribes to nothing, and the community is read
 * again each time it is asked for.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.contracts.DiscoverHostContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.views.BaseView;

import javax.inject.Inject;

/**
 * Presenter for the discover tabs host: the current community for colours and tab titles, and
 * analytics through logEvent.
 */
public class DiscoverHostPresenter extends BasePresenter<BaseView> implements DiscoverHostContract.Presenter {

  private final CommunitiesService communitiesService;

  @Inject
  public DiscoverHostPresenter(CommunitiesService communitiesService, AnalyticsService analyticsService) {
    this.communitiesService = communitiesService;
    // analyticsService is declared in BasePresenter; it is set here from the constructor as well.
    this.analyticsService = analyticsService;
  }

  /**
   * Blocking lookup on the caller's thread.
   */
  @Override
  public Community getCachedCommunity() {
    return communitiesService.getCurrentCommunityBlocking();
  }
}
