/*
 * Builds PaymentWallPresenter instances for dependency injection from seven providers. get passes
 * five of them to the constructor. It then sets the inherited permissionsService and
 * analyticsService fields through BasePresenter_MembersInjector, so the analytics value from
 * membersAnalyticsServiceProvider replaces the one the constructor assigned. create only wraps the
 * providers, and newInstance calls the constructor with no field injection.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.BillingService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PermissionsService;
import com.pelbetra.base.services.ShortLivedTokensService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentWallPresenter_Factory implements Factory<PaymentWallPresenter> {
    private final Provider<CommunitiesService> communitiesServiceProvider;

    private final Provider<UsersService> usersServiceProvider;

    private final Provider<ShortLivedTokensService> shortLivedTokensServiceProvider;

    private final Provider<BillingService> billingServiceProvider;

    private final Provider<AnalyticsService> analyticsServiceProvider;

    /**
     * Not a constructor argument; this supplies the permissionsService field that is set after
     * construction.
     */
    private final Provider<PermissionsService> permissionsServiceProvider;

    /**
     * Separate from analyticsServiceProvider: this one feeds the field-injection step, and the
     * other feeds the constructor argument.
     */
    private final Provider<AnalyticsService> membersAnalyticsServiceProvider;

    public PaymentWallPresenter_Factory(
            Provider<CommunitiesService> communitiesServiceProvider,
            Provider<UsersService> usersServiceProvider,
            Provider<ShortLivedTokensService> shortLivedTokensServiceProvider,
            Provider<BillingService> billingServiceProvider,
            Provider<AnalyticsService> analyticsServiceProvider,
            Provider<PermissionsService> permissionsServiceProvider,
            Provider<AnalyticsService> membersAnalyticsServiceProvider) {
        this.communitiesServiceProvider = communitiesServiceProvider;
        this.usersServiceProvider = usersServiceProvider;
        this.shortLivedTokensServiceProvider = shortLivedTokensServiceProvider;
        this.billingServiceProvider = billingServiceProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.permissionsServiceProvider = permissionsServiceProvider;
        this.membersAnalyticsServiceProvider = membersAnalyticsServiceProvider;
    }

    @Override
    public PaymentWallPresenter get() {
        // Each call asks every provider once, so whether services are shared between presenters
        // depends on how the providers are scoped.
        PaymentWallPresenter instance =
                newInstance(
                        communitiesServiceProvider.get(),
                        usersServiceProvider.get(),
                        shortLivedTokensServiceProvider.get(),
                        billingServiceProvider.get(),
                        analyticsServiceProvider.get());
        // Field injection needs an existing instance, so it comes after construction; the last
        // value written to analyticsService is the one the presenter keeps.
        BasePresenter_MembersInjector.injectPermissionsService(instance,
                permissionsServiceProvider.get());
        BasePresenter_MembersInjector.injectAnalyticsService(instance, membersAnalyticsServiceProvider.get());
        return instance;
    }

    /**
     * Only stores the providers; nothing is fetched until get is called.
     */
    public static PaymentWallPresenter_Factory create(
            Provider<CommunitiesService> communitiesServiceProvider,
            Provider<UsersService> usersServiceProvider,
            Provider<ShortLivedTokensService> shortLivedTokensServiceProvider,
            Provider<BillingService> billingServiceProvider,
            Provider<AnalyticsService> analyticsServiceProvider,
            Provider<PermissionsService> permissionsServiceProvider,
            Provider<AnalyticsService> membersAnalyticsServiceProvider) {
        return new PaymentWallPresenter_Factory(
                communitiesServiceProvider,
                usersServiceProvider,
                shortLivedTokensServiceProvider,
                billingServiceProvider,
                analyticsServiceProvider,
                permissionsServiceProvider,
                membersAnalyticsServiceProvider);
    }

    /**
     * A presenter from here has only the constructor-assigned services; permissionsService is not
     * set, so callers must inject members themselves, for example with
     * PaymentWallPresenter_MembersInjector.
     */
    public static PaymentWallPresenter newInstance(
            CommunitiesService communitiesService,
            UsersService usersService,
            ShortLivedTokensService shortLivedTokensService,
            BillingService billingService,
            AnalyticsService analyticsService) {
        return new PaymentWallPresenter(
                communitiesService,
                usersService,
                shortLivedTokensService,
                billingService,
                analyticsService);
    }
}
