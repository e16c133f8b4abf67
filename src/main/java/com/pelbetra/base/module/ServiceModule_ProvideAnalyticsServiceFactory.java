/*
 * Supplies AnalyticsService to Dagger by fetching an Analytics client, a MixpanelAPI and a
 * RoxService from their providers and handing them to ServiceModule.provideAnalyticsService. The
 * static create and provideAnalyticsService methods let callers build the factory, or the service
 * itself, without a factory instance.
 */
package com.pelbetra.base.module;

import com.lantenia.analytics.Analytics;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.utils.RoxService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideAnalyticsServiceFactory
    implements Factory<AnalyticsService> {
  private final ServiceModule module;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<MixpanelAPI> mixpanelAPIProvider;

  private final Provider<RoxService> roxServiceProvider;

  public ServiceModule_ProvideAnalyticsServiceFactory(
      ServiceModule module,
      Provider<Analytics> analyticsProvider,
      Provider<MixpanelAPI> mixpanelAPIProvider,
      Provider<RoxService> roxServiceProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
    this.mixpanelAPIProvider = mixpanelAPIProvider;
    this.roxServiceProvider = roxServiceProvider;
  }

  /**
   * Arguments are fetched in the order the module method declares them; each call builds a fresh
   * AnalyticsService, so the module's singleton scope is applied outside this class.
   */
  @Override
  public AnalyticsService get() {
    return provideAnalyticsService(
        module, analyticsProvider.get(), mixpanelAPIProvider.get(), roxServiceProvider.get());
  }

  public static ServiceModule_ProvideAnalyticsServiceFactory create(
      ServiceModule module,
      Provider<Analytics> analyticsProvider,
      Provider<MixpanelAPI> mixpanelAPIProvider,
      Provider<RoxService> roxServiceProvider) {
    return new ServiceModule_ProvideAnalyticsServiceFactory(
        module, analyticsProvider, mixpanelAPIProvider, roxServiceProvider);
  }

  public static AnalyticsService provideAnalyticsService(
      ServiceModule instance,
      Analytics analytics,
      MixpanelAPI mixpanelAPI,
      RoxService roxService) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(
        instance.provideAnalyticsService(analytics, mixpanelAPI, roxService));
  }
}
