/*
 * Builds PaywallPresenter instances for dependency injection. get passes seven provider values to
 * the constructor. It then sets the inherited permissionsService and analyticsService fields again
 * through BasePresenter_MembersInjector from two separate providers, so those later values replace
 * what the constructor assigned. create only stores the nine providers, and newInstance calls the
 * constructor with no field injection.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.BillingService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PaywallService;
import com.pelbetra.base.services.PermissionsService;
import com.pelbetra.base.services.ShortLivedTokensService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaywallPresenter_Factory implements Factory<PaywallPresenter> {
    private final Provider<PermissionsService> permissionsServiceProvider;

    private final Provider<PaywallService> paywallServiceProvider;

    private final Provider<BillingService> billingServiceProvider;

    private final Provider<ShortLivedTokensService> shortLivedTokensServiceProvider;

    private final Provider<UsersService> usersServiceProvider;

    private final Provider<CommunitiesService> communitiesServiceProvider;

    private final Provider<AnalyticsService> analyticsServiceProvider;

    /**
     * Feeds the field-injection step after construction, while permissionsServiceProvider feeds
     * the constructor argument; both end up writing the same field.
     */
    private final Provider<PermissionsService> membersPermissionsServiceProvider;

    /**
     * Feeds the analytics field injection; analyticsServiceProvider supplies the constructor
     * argument, and the value from this one is written last.
     */
    private final Provider<AnalyticsService> membersAnalyticsServiceProvider;

    public PaywallPresenter_Factory(
            Provider<PermissionsService> permissionsServiceProvider,
            Provider<PaywallService> paywallServiceProvider,
            Provider<BillingService> billingServiceProvider,
            Provider<ShortLivedTokensService> shortLivedTokensServiceProvider,
            Provider<UsersService> usersServiceProvider,
            Provider<CommunitiesService> communitiesServiceProvider,
            Provider<AnalyticsService> analyticsServiceProvider,
            Provider<PermissionsService> membersPermissionsServiceProvider,
            Provider<AnalyticsService> membersAnalyticsServiceProvider) {
        this.permissionsServiceProvider = permissionsServiceProvider;
        this.paywallServiceProvider = paywallServiceProvider;
        this.billingServiceProvider = billingServiceProvider;
        this.shortLivedTokensServiceProvider = shortLivedTokensServiceProvider;
        this.usersServiceProvider = usersServiceProvider;
        this.communitiesServiceProvider = communitiesServiceProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.membersPermissionsServiceProvider = membersPermissionsServiceProvider;
        this.membersAnalyticsServiceProvider = membersAnalyticsServiceProvider;
    }

    @Override
    public PaywallPresenter get() {
        // Each get call asks every provider once, nine calls in all, so whether services are
        // shared between presenters depends on how the providers are scoped.
        PaywallPresenter instance =
                newInstance(
                        permissionsServiceProvider.get(),
                        paywallServiceProvider.get(),
                        billingServiceProvider.get(),
                        shortLivedTokensServiceProvider.get(),
                        usersServiceProvider.get(),
                        communitiesServiceProvider.get(),
                        analyticsServiceProvider.get());
        // Runs after the constructor, so when the two permissions providers return different
        // objects, the presenter keeps the one from membersPermissionsServiceProvider.
        BasePresenter_MembersInjector.injectPermissionsService(instance,
                membersPermissionsServiceProvider.get());
        BasePresenter_MembersInjector.injectAnalyticsService(instance, membersAnalyticsServiceProvider.get());
        return instance;
    }

    /**
     * Only stores the providers; no service is created until get is called.
     */
    public static PaywallPresenter_Factory create(
            Provider<PermissionsService> permissionsServiceProvider,
            Provider<PaywallService> paywallServiceProvider,
            Provider<BillingService> billingServiceProvider,
            Provider<ShortLivedTokensService> shortLivedTokensServiceProvider,
            Provider<UsersService> usersServiceProvider,
            Provider<CommunitiesService> communitiesServiceProvider,
            Provider<AnalyticsService> analyticsServiceProvider,
            Provider<PermissionsService> membersPermissionsServiceProvider,
            Provider<AnalyticsService> membersAnalyticsServiceProvider) {
        return new PaywallPresenter_Factory(
                permissionsServiceProvider,
                paywallServiceProvider,
                billingServiceProvider,
                shortLivedTokensServiceProvider,
                usersServiceProvider,
                communitiesServiceProvider,
                analyticsServiceProvider,
                membersPermissionsServiceProvider,
                membersAnalyticsServiceProvider);
    }

    /**
     * The presenter returned here holds only the constructor-assigned services; the member
     * injection that get performs is skipped.
     */
    public static PaywallPresenter newInstance(
            PermissionsService permissionsService,
            PaywallService paywallService,
            BillingService billingService,
            ShortLivedTokensService shortLivedTokensService,
            UsersService usersService,
            CommunitiesService communitiesService,
            AnalyticsService analyticsService) {
        return new PaywallPresenter(
                permissionsService,
                paywallService,
                billingService,
                shortLivedTokensService,
                usersService,
                communitiesService,
                analyticsService);
    }
}
