/*
 * Starts Sentry when constructed, unless the first word of the device model is one of the listed
 * fake devices. Later calls tag the Sentry scope with the community id and ancestry, and with the
 * user id. The scope calls run whether or not init was skipped.
 */
package com.pelbetra.base.client.integrations;

import android.os.Build;

import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.client.IntegrationsManager;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.CommunitiesService;

import io.sentry.Sentry;

import java.util.Arrays;
import java.util.List;

public class SentryIntegration implements IntegrationsManager.Integration {

  /**
   * Compared exactly and case-sensitively to the first space-separated word of Build.MODEL; for
   * example "XT320 Pro" matches "XT320".
   */
  private static final List<String> FAKE_DEVICES = Arrays.asList("XT320", "WindsongAOB");

  public SentryIntegration() {
    if (!isFakeDevice()) {
      String clientReleaseVersion = String.format("com.example.android@%s", "1.50.24");
      Sentry.init(options -> {
        // No Sentry service here: the placeholder DSN made Sentry.init throw; an empty one leaves it off.
        options.setDsn("");
        options.setRelease(clientReleaseVersion);
      });
    }
  }

  @Override
  public void integrate(PotatoApplication potatoApplication, CommunitiesService communitiesService, Community community) {
    // Each call overwrites the same two context keys, so switching community replaces the earlier
    // values.
    Sentry.configureScope(scope -> {
      scope.setContexts("community_id", community.getId());
      scope.setContexts("community_ancestry", community.getAncestry());
    });
  }

  @Override
  public void integrateUser(PotatoApplication potatoApplication, CommunitiesService communitiesService, User user) {
    Sentry.configureScope(scope -> {
      // A fresh user holding only the id replaces any user already set on the scope.
      io.sentry.protocol.User sentryUser = new io.sentry.protocol.User();
      sentryUser.setId(user.getId());
      scope.setUser(sentryUser);
    });
  }

  private boolean isFakeDevice() {
    boolean isFakeDevice;
    try {
      // A model without spaces is kept whole. Any RuntimeException, such as a null model, counts
      // as a real device, so Sentry still starts.
      String device = Build.MODEL.split(" ")[0];
      isFakeDevice = FAKE_DEVICES.contains(device);
    } catch (RuntimeException e) {
      isFakeDevice = false;
    }

    return isFakeDevice;
  }
}
