/*
 * Sets the permissionsService and analyticsService fields that PaymentWallPresenter inherits from
 * BasePresenter on an instance that already exists, by delegating to
 * BasePresenter_MembersInjector. Each injectMembers call fetches a value from both providers, and
 * create is a static shorthand for the constructor.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.PermissionsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentWallPresenter_MembersInjector
        implements MembersInjector<PaymentWallPresenter> {
    private final Provider<PermissionsService> permissionsServiceProvider;

    private final Provider<AnalyticsService> analyticsServiceProvider;

    public PaymentWallPresenter_MembersInjector(
            Provider<PermissionsService> permissionsServiceProvider,
            Provider<AnalyticsService> analyticsServiceProvider) {
        this.permissionsServiceProvider = permissionsServiceProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
    }

    public static MembersInjector<PaymentWallPresenter> create(
            Provider<PermissionsService> permissionsServiceProvider,
            Provider<AnalyticsService> analyticsServiceProvider) {
        return new PaymentWallPresenter_MembersInjector(
                permissionsServiceProvider, analyticsServiceProvider);
    }

    @Override
    public void injectMembers(PaymentWallPresenter instance) {
        // Permissions are written before analytics, and each call overwrites whatever these fields
        // held before.
        BasePresenter_MembersInjector.injectPermissionsService(
                instance, permissionsServiceProvider.get());
        BasePresenter_MembersInjector.injectAnalyticsService(
                instance, analyticsServiceProvider.get());
    }
}
