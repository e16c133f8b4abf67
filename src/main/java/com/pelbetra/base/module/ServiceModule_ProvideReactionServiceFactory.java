/*
 * Supplies ReactionService to Dagger by fetching an AblyClient and a ReactionApi from providers
 * and calling ServiceModule.provideReactionService with them.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.ReactionApi;
import com.pelbetra.base.services.ReactionService;
import com.pelbetra.base.utils.realtime.AblyClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideReactionServiceFactory
    implements Factory<ReactionService> {
  private final ServiceModule module;

  private final Provider<AblyClient> ablyClientProvider;

  private final Provider<ReactionApi> reactionApiProvider;

  public ServiceModule_ProvideReactionServiceFactory(
      ServiceModule module,
      Provider<AblyClient> ablyClientProvider,
      Provider<ReactionApi> reactionApiProvider) {
    this.module = module;
    this.ablyClientProvider = ablyClientProvider;
    this.reactionApiProvider = reactionApiProvider;
  }

  /**
   * provideReactionService is unscoped, so nothing caches this result: every get() produces a
   * separate ReactionService with freshly fetched arguments.
   */
  @Override
  public ReactionService get() {
    return provideReactionService(
        module, ablyClientProvider.get(), reactionApiProvider.get());
  }

  public static ServiceModule_ProvideReactionServiceFactory create(
      ServiceModule module,
      Provider<AblyClient> ablyClientProvider,
      Provider<ReactionApi> reactionApiProvider) {
    return new ServiceModule_ProvideReactionServiceFactory(
        module, ablyClientProvider, reactionApiProvider);
  }

  public static ReactionService provideReactionService(
      ServiceModule instance, AblyClient ablyClient, ReactionApi reactionApi) {
    // A null from the module method becomes a NullPointerException here instead of reaching the
    // consumer.
    return Preconditions.checkNotNullFromProvides(
        instance.provideReactionService(ablyClient, reactionApi));
  }
}
