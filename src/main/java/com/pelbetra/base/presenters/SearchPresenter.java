/*
 * Hands the search host screen its community through a blocking CommunitiesService call. It also
 * stores the injected AnalyticsService into the field BasePresenter declares, so the base class's
 * analytics calls work as soon as construction ends. View attachment is left to BasePresenter.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.contracts.SearchContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.views.BaseView;

import javax.inject.Inject;

/**
 * Presenter for the search host screen: the current community for colours and tab titles, and
 * analytics through logEvent. The tabs search through their own presenters.
 */
public class SearchPresenter extends BasePresenter<BaseView> implements SearchContract.Presenter {

  private final UsersService usersService;
  private final CommunitiesService communitiesService;

  @Inject
  public SearchPresenter(UsersService usersService, CommunitiesService communitiesService, AnalyticsService analyticsService) {
    this.usersService = usersService;
    this.communitiesService = communitiesService;
    // analyticsService is declared in BasePresenter; it is set here from the constructor as well.
    this.analyticsService = analyticsService;
  }

  /**
   * Blocking lookup on the caller's thread.
   */
  @Override
  public Community getCachedCommunity() {
    // Returns whatever the service holds as current, with no fallback applied here, so a null
    // result passes straight to the caller.
    return communitiesService.getCurrentCommunityBlocking();
  }
}
