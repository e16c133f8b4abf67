/*
 * Builds GroupChatPresenter instances in two steps. get() reads eight dependencies from their
 * providers into the constructor, then passes the result to BasePresenter_MembersInjector to set
 * its permissions and analytics services. Analytics therefore comes from two providers:
 * analyticsServiceProvider feeds the constructor, and memberAnalyticsServiceProvider feeds the
 * member injection that runs last. Providers are stored once and read on every get(), so they
 * decide whether instances are shared. create and newInstance are static routes to a factory and
 * to a presenter built by its constructor alone.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.network.UploadManager;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.ChatService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.PermissionsService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.DataStore;
import com.pelbetra.base.utils.realtime.AblyClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupChatPresenter_Factory implements Factory<GroupChatPresenter> {
  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<GroupsService> groupsServiceProvider;

  private final Provider<AblyClient> ablyClientProvider;

  private final Provider<ChatService> chatServiceProvider;

  private final Provider<UploadManager> uploadManagerProvider;

  private final Provider<DataStore> dataStoreProvider;

  /**
   * Feeds only the constructor's analytics argument.
   */
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<PermissionsService> permissionsServiceProvider;

  /**
   * Kept apart from analyticsServiceProvider; feeds the member injection that runs after
   * construction.
   */
  private final Provider<AnalyticsService> memberAnalyticsServiceProvider;

  public GroupChatPresenter_Factory(Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider, Provider<GroupsService> groupsServiceProvider,
      Provider<AblyClient> ablyClientProvider, Provider<ChatService> chatServiceProvider,
      Provider<UploadManager> uploadManagerProvider, Provider<DataStore> dataStoreProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> memberAnalyticsServiceProvider) {
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.groupsServiceProvider = groupsServiceProvider;
    this.ablyClientProvider = ablyClientProvider;
    this.chatServiceProvider = chatServiceProvider;
    this.uploadManagerProvider = uploadManagerProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.memberAnalyticsServiceProvider = memberAnalyticsServiceProvider;
  }

  @Override
  public GroupChatPresenter get() {
    // Each get() call reads all eight constructor providers again, plus the two member providers
    // below.
    GroupChatPresenter instance = newInstance(communitiesServiceProvider.get(), usersServiceProvider.get(), groupsServiceProvider.get(), ablyClientProvider.get(), chatServiceProvider.get(), uploadManagerProvider.get(), dataStoreProvider.get(), analyticsServiceProvider.get());
    BasePresenter_MembersInjector.injectPermissionsService(instance, permissionsServiceProvider.get());
    // Runs after the constructor has assigned analyticsService, so the value from
    // memberAnalyticsServiceProvider is the one passed last.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, memberAnalyticsServiceProvider.get());
    return instance;
  }

  public static GroupChatPresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider, Provider<GroupsService> groupsServiceProvider,
      Provider<AblyClient> ablyClientProvider, Provider<ChatService> chatServiceProvider,
      Provider<UploadManager> uploadManagerProvider, Provider<DataStore> dataStoreProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> memberAnalyticsServiceProvider) {
    // Static route to the same object the constructor builds; argument order matches the
    // constructor, including the two separate analytics providers.
    return new GroupChatPresenter_Factory(communitiesServiceProvider, usersServiceProvider, groupsServiceProvider, ablyClientProvider, chatServiceProvider, uploadManagerProvider, dataStoreProvider, analyticsServiceProvider, permissionsServiceProvider, memberAnalyticsServiceProvider);
  }

  /**
   * Returns a presenter built by its constructor only: no permissions service is injected, and
   * analytics is whatever the constructor received.
   */
  public static GroupChatPresenter newInstance(CommunitiesService communitiesService,
      UsersService usersService, GroupsService groupsService, AblyClient ablyClient,
      ChatService chatService, UploadManager uploadManager, DataStore dataStore,
      AnalyticsService analyticsService) {
    return new GroupChatPresenter(communitiesService, usersService, groupsService, ablyClient, chatService, uploadManager, dataStore, analyticsService);
  }
}
