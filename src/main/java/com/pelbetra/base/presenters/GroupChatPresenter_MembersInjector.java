/*
 * Sets the permissions and analytics services on an existing GroupChatPresenter through
 * BasePresenter_MembersInjector, reading both providers on every injectMembers call. This is the
 * same step that GroupChatPresenter_Factory.get() takes after construction.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.PermissionsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupChatPresenter_MembersInjector implements MembersInjector<GroupChatPresenter> {
  private final Provider<PermissionsService> permissionsServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public GroupChatPresenter_MembersInjector(
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<GroupChatPresenter> create(
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new GroupChatPresenter_MembersInjector(permissionsServiceProvider, analyticsServiceProvider);
  }

  @Override
  public void injectMembers(GroupChatPresenter instance) {
    BasePresenter_MembersInjector.injectPermissionsService(instance, permissionsServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
  }
}
