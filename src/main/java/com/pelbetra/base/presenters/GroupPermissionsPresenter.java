/*
 * Stores GroupsService and CommunitiesService from injection and sets the inherited
 * analyticsService. So logEvent on this presenter reports through the injected AnalyticsService.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.contracts.GroupPermissionsContract;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.views.BaseView;

import javax.inject.Inject;

/**
 * Presenter for the group permissions screen; it offers only what BasePresenter does (attach,
 * logEvent, canAccess).
 */
public class GroupPermissionsPresenter extends BasePresenter<BaseView> implements GroupPermissionsContract.Presenter {

  private final GroupsService groupsService;
  private final CommunitiesService communitiesService;

  /**
   * The injector builds it with the three services; the view arrives later, through
   * BasePresenter's onViewAttached.
   */
  @Inject
  public GroupPermissionsPresenter(GroupsService groupsService, CommunitiesService communitiesService, AnalyticsService analyticsService) {
    this.groupsService = groupsService;
    this.communitiesService = communitiesService;
    // analyticsService is declared in BasePresenter; it is set here from the constructor as well.
    this.analyticsService = analyticsService;
  }
}
