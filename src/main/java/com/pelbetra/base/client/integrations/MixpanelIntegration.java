/*
 * Sets up Mixpanel for the token in the config_mixpanel_token string resource, then hands
 * community and user setup to AnalyticsService. The constructor must run before either integrate
 * call, because it is the only place the Mixpanel instance is created.
 */
package com.pelbetra.base.client.integrations;

import android.content.Context;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.pelbetra.base.R;
import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.client.IntegrationsManager;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;

public class MixpanelIntegration implements IntegrationsManager.Integration {

  private final AnalyticsService analyticsService;

  public MixpanelIntegration(Context context, AnalyticsService analyticsService) {
    this.analyticsService = analyticsService;

    // The returned instance isn't kept; this call only creates the instance for the configured
    // token.
    MixpanelAPI.getInstance(context, context.getString(R.string.config_mixpanel_token));
  }

  @Override
  public void integrate(PotatoApplication potatoApplication, CommunitiesService communitiesService, Community community) {
    analyticsService.initializeCommunity(community);
  }

  @Override
  public void integrateUser(PotatoApplication potatoApplication, CommunitiesService communitiesService, User user) {
    // The user is set up together with the community returned by getCurrentCommunityBlocking, not
    // the one passed to integrate.
    analyticsService.initializeUser(communitiesService.getCurrentCommunityBlocking(),user);
  }
}
