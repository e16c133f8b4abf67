/*
 * Builds a VerificationPresenter on each get call, using ten stored providers. Eight of them feed
 * the constructor through newInstance. The last two supply the permissions and analytics services,
 * which are then set on the new instance through BasePresenter_MembersInjector. create only wraps
 * the providers. newInstance on its own constructs a presenter without those two field injections.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.client.Config;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.ChatService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PermissionsService;
import com.pelbetra.base.services.PrecommunitiesService;
import com.pelbetra.base.services.PreusersService;
import com.pelbetra.base.services.TokenService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerificationPresenter_Factory implements Factory<VerificationPresenter> {
  private final Provider<ChatService> chatServiceProvider;

  private final Provider<Config> configProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<PrecommunitiesService> precommunitiesServiceProvider;

  private final Provider<PreusersService> preusersServiceProvider;

  private final Provider<TokenService> tokenServiceProvider;

  /**
   * Feeds the analytics argument of the constructor. It is a separate provider from
   * membersAnalyticsServiceProvider, so the constructor argument and the injected field can come
   * from different providers.
   */
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<PermissionsService> permissionsServiceProvider;

  /**
   * Supplies the AnalyticsService that is set as a field after construction, not the one passed to
   * the constructor.
   */
  private final Provider<AnalyticsService> membersAnalyticsServiceProvider;

  public VerificationPresenter_Factory(Provider<ChatService> chatServiceProvider,
      Provider<Config> configProvider, Provider<CommunitiesService> communitiesServiceProvider,
      Provider<PrecommunitiesService> precommunitiesServiceProvider,
      Provider<PreusersService> preusersServiceProvider,
      Provider<TokenService> tokenServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Preferences> preferencesProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> membersAnalyticsServiceProvider) {
    this.chatServiceProvider = chatServiceProvider;
    this.configProvider = configProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.precommunitiesServiceProvider = precommunitiesServiceProvider;
    this.preusersServiceProvider = preusersServiceProvider;
    this.tokenServiceProvider = tokenServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.membersAnalyticsServiceProvider = membersAnalyticsServiceProvider;
  }

  @Override
  public VerificationPresenter get() {
    // Every call asks all eight constructor providers for a value and creates a new presenter,
    // which builds its own AblyClient. The factory caches nothing.
    VerificationPresenter instance = newInstance(chatServiceProvider.get(), configProvider.get(), communitiesServiceProvider.get(), precommunitiesServiceProvider.get(), preusersServiceProvider.get(), tokenServiceProvider.get(), analyticsServiceProvider.get(), preferencesProvider.get());
    // Field injection follows construction, so these two services are not yet set while the
    // constructor runs.
    BasePresenter_MembersInjector.injectPermissionsService(instance, permissionsServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(instance, membersAnalyticsServiceProvider.get());
    return instance;
  }

  /**
   * Creating the factory fetches nothing; the providers are queried only when get runs.
   */
  public static VerificationPresenter_Factory create(
      Provider<ChatService> chatServiceProvider, Provider<Config> configProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<PrecommunitiesService> precommunitiesServiceProvider,
      Provider<PreusersService> preusersServiceProvider,
      Provider<TokenService> tokenServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Preferences> preferencesProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> membersAnalyticsServiceProvider) {
    return new VerificationPresenter_Factory(chatServiceProvider, configProvider, communitiesServiceProvider, precommunitiesServiceProvider, preusersServiceProvider, tokenServiceProvider, analyticsServiceProvider, preferencesProvider, permissionsServiceProvider, membersAnalyticsServiceProvider);
  }

  /**
   * Constructs the presenter only. The permissions and analytics field injection is left to get or
   * to VerificationPresenter_MembersInjector.
   */
  public static VerificationPresenter newInstance(ChatService chatService, Config config,
      CommunitiesService communitiesService, PrecommunitiesService precommunitiesService,
      PreusersService preusersService, TokenService tokenService,
      AnalyticsService analyticsService, Preferences preferences) {
    return new VerificationPresenter(chatService, config, communitiesService, precommunitiesService, preusersService, tokenService, analyticsService, preferences);
  }
}
