/*
 * Sets the two field-injected services, a PermissionsService and an AnalyticsService, on any
 * BasePresenter subtype. injectMembers asks each stored Provider for one value and hands it to the
 * static setters, which write straight into the presenter's fields. The factories and injectors in
 * this package call those static setters directly, without building an instance of this class.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.PermissionsService;
import com.pelbetra.base.views.BaseView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasePresenter_MembersInjector<V extends BaseView> implements MembersInjector<BasePresenter<V>> {
  private final Provider<PermissionsService> permissionsServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public BasePresenter_MembersInjector(
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.permissionsServiceProvider = permissionsServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static <V extends BaseView> MembersInjector<BasePresenter<V>> create(
      Provider<PermissionsService> permissionsServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new BasePresenter_MembersInjector<V>(
        permissionsServiceProvider, analyticsServiceProvider);
  }

  @Override
  public void injectMembers(BasePresenter<V> instance) {
    // Each call to injectMembers calls get() once per provider, so the presenter receives whatever
    // the provider yields at that moment; permissions is written before analytics.
    injectPermissionsService(instance, permissionsServiceProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
  }

  public static <V extends BaseView> void injectPermissionsService(
      BasePresenter<V> instance, PermissionsService permissionsService) {
    // Field assignment from outside the class, so permissionsService must be visible to this
    // package.
    instance.permissionsService = permissionsService;
  }

  public static <V extends BaseView> void injectAnalyticsService(
      BasePresenter<V> instance, AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
