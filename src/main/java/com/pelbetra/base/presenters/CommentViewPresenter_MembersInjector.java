/*
 * Dagger MembersInjector for CommentViewPresenter. For an instance that already exists, it takes
 * one PermissionsService and one AnalyticsService from its providers and passes each to the
 * matching inject method on BasePresenter_MembersInjector.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.PermissionsService;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class CommentViewPresenter_MembersInjector
    implements MembersInjector<CommentViewPresenter> {
  private final Provider<PermissionsService> permissionsServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public CommentViewPresenter_MembersInjector(
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  // Static entry point that only wraps the two providers. Neither provider is called until
  // injectMembers runs.
  public static MembersInjector<CommentViewPresenter> create(
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new CommentViewPresenter_MembersInjector(
        permissionsServiceProvider, analyticsServiceProvider);
  }

  // Each call asks both providers again, permissions first and then analytics. Whether the values
  // are new objects depends on how the providers are bound.
  @Override
  public void injectMembers(CommentViewPresenter instance) {
    BasePresenter_MembersInjector.injectPermissionsService(
        instance, permissionsServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
  }
}
