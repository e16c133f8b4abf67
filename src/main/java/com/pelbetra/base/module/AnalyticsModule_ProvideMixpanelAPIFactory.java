/*
 * Supplies a MixpanelAPI by resolving a Config from its provider and passing it to
 * AnalyticsModule.provideMixpanelAPI. The static create builds the factory, get resolves the
 * dependency on each call, and the static provideMixpanelAPI calls the module and enforces a
 * non-null result.
 */
package com.pelbetra.base.module;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.pelbetra.base.client.Config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideMixpanelAPIFactory implements Factory<MixpanelAPI> {
  private final AnalyticsModule module;

  private final Provider<Config> configProvider;

  public AnalyticsModule_ProvideMixpanelAPIFactory(AnalyticsModule module,
      Provider<Config> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public MixpanelAPI get() {
    // Config is fetched at each get call, not when the factory is built.
    return provideMixpanelAPI(module, configProvider.get());
  }

  public static AnalyticsModule_ProvideMixpanelAPIFactory create(AnalyticsModule module,
      Provider<Config> configProvider) {
    return new AnalyticsModule_ProvideMixpanelAPIFactory(module, configProvider);
  }

  public static MixpanelAPI provideMixpanelAPI(AnalyticsModule instance, Config config) {
    // A null from the module method makes this throw NullPointerException instead of injecting
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideMixpanelAPI(config));
  }
}
