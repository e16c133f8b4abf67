/*
 * Starts AppsFlyer tracking once the root community's integrations map holds a non-empty dev key
 * under "android_apps_flyer_dev_key". It then forwards registration events to AppsFlyer. The
 * integrated flag links the two methods, so events are dropped until integrate has succeeded.
 */
package com.pelbetra.base.client.integrations;

import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.client.IntegrationsManager;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.CommunitiesService;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerIntegration implements IntegrationsManager.AttributionIntegration {
  private static final String APPS_FLYER_KEY = "android_apps_flyer_dev_key";

  /**
   * Set only after startTracking runs and never cleared, so a missing or empty key leaves tracking
   * off for this object's lifetime.
   */
  private boolean integrated;

  @Override
  public void integrate(PotatoApplication potatoApplication, CommunitiesService communitiesService, Community community) {
    String firebaseId = communitiesService.getRootCommunity().getIntegrations().get(APPS_FLYER_KEY);
    if (!TextUtils.isEmpty(firebaseId)) {
      AppsFlyerLib.getInstance().startTracking(potatoApplication, firebaseId);
      integrated = true;
    }
  }

  @Override
  public void integrateUser(PotatoApplication potatoApplication, CommunitiesService communitiesService, User user) {
  }

  @Override
  public void trackAttributionEvent(PotatoApplication potatoApplication, Event event, Map<String, String> args) {
    if (!integrated) {
      return;
    }

    Map<String, Object> props = new HashMap<>();

    // Only REGISTRATION is sent, as "af_complete_registration"; other events build nothing. A
    // missing "type" argument puts null as the registration method.
    switch (event) {
      case REGISTRATION:
        props.put("af_registration_method", args.get("type"));
        AppsFlyerLib.getInstance().trackEvent(potatoApplication, "af_complete_registration", props);
        break;
    }
  }
}
