/*
 * Starts Adjust once from the root community's integrations and then turns attribution events into
 * Adjust events. integrate has to succeed before trackAttributionEvent sends anything. The map
 * read during integrate is kept in a field and used again for every event's token lookup. Events
 * without a configured token are dropped without any error.
 */
package com.pelbetra.base.client.integrations;

import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.client.IntegrationsManager;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.CommunitiesService;

import java.util.Map;

/**
 * Adjust attribution. Like AppsFlyer, it is configured by the root community's integrations: the
 * app token starts it, and each attribution event is sent under its own event token. Without an
 * app token, or without a token for an event, nothing is sent.
 */
public class AdjustIntegration implements IntegrationsManager.AttributionIntegration {
  /**
   * These are keys into the root community's integrations map; the Adjust tokens are the values
   * stored under them.
   */
  private static final String ADJUST_APP_TOKEN = "android_adjust_app_token";
  private static final String ADJUST_REGISTRATION_TOKEN = "android_adjust_registration_token";
  private static final String ADJUST_MICRO_CREATION_TOKEN = "android_adjust_micro_creation_token";

  /**
   * Set only after Adjust.onCreate has run. While it is false, every integrate call tries again
   * and every event is dropped.
   */
  private boolean integrated;
  private Map<String, String> integrations;

  @Override
  public void integrate(PotatoApplication potatoApplication, CommunitiesService communitiesService, Community community) {
    // Started once, with the root community's settings, whichever community is passed in.
    if (integrated) {
      return;
    }
    // The map is stored before the app token is checked, so it is kept even when no token is
    // found. Events are still dropped in that case, because integrated stays false.
    integrations = communitiesService.getRootCommunity().getIntegrations();
    String appToken = integrations.get(ADJUST_APP_TOKEN);
    if (!TextUtils.isEmpty(appToken)) {
      // Always started in the production environment, whichever build is running.
      Adjust.onCreate(new AdjustConfig(potatoApplication, appToken, AdjustConfig.ENVIRONMENT_PRODUCTION));
      integrated = true;
    }
  }

  /**
   * Adjust has no per-user setup here, so this does nothing.
   */
  @Override
  public void integrateUser(PotatoApplication potatoApplication, CommunitiesService communitiesService, User user) {
  }

  @Override
  public void trackAttributionEvent(PotatoApplication potatoApplication, Event event, Map<String, String> args) {
    if (!integrated) {
      return;
    }

    String eventToken;
    switch (event) {
      case REGISTRATION:
        eventToken = integrations.get(ADJUST_REGISTRATION_TOKEN);
        break;
      case MICRO_CREATION:
        eventToken = integrations.get(ADJUST_MICRO_CREATION_TOKEN);
        break;
      // Any other attribution event has no Adjust token, so the empty check below skips it.
      default:
        eventToken = null;
        break;
    }

    if (!TextUtils.isEmpty(eventToken)) {
      AdjustEvent adjustEvent = new AdjustEvent(eventToken);
      // Each arg becomes a callback parameter under its own key. For example, {"group": "g1"} adds
      // one parameter, group=g1. An empty map sends the event with no parameters.
      for (Map.Entry<String, String> arg : args.entrySet()) {
        adjustEvent.addCallbackParameter(arg.getKey(), arg.getValue());
      }
      Adjust.trackEvent(adjustEvent);
    }
  }
}
