/*
 * Passes the community and user handed in by the integrations manager straight on to
 * AnalyticsService. It keeps no state of its own, and it uses the community it is given rather
 * than looking up the root community.
 */
package com.pelbetra.base.client.integrations;

import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.client.IntegrationsManager;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;

/**
 * Tells the app's own analytics which community and user its events are for.
 */
public class AnalyticsIntegration implements IntegrationsManager.Integration {

  private final AnalyticsService analyticsService;

  /**
   * The service comes from the caller and is kept for the lifetime of the integration.
   */
  public AnalyticsIntegration(AnalyticsService analyticsService) {
    this.analyticsService = analyticsService;
  }

  @Override
  public void integrate(PotatoApplication potatoApplication, CommunitiesService communitiesService, Community community) {
    analyticsService.setLanteniaCommunity(community);
  }

  @Override
  public void integrateUser(PotatoApplication potatoApplication, CommunitiesService communitiesService, User user) {
    analyticsService.setLanteniaUser(user);
  }
}
