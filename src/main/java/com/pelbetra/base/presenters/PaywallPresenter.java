/*
 * Loads the paywall for an HRN and action, then has the view show it, report delinquency, or
 * close. onViewAttached stores the HRN and action in fields that getPaywall and the change
 * listener read later, so it must run first. getPaywall syncs permissions, fetches and merges the
 * paywalls, and may record that the membership promo was seen, then branches on the main thread.
 * When the paywall is shown, a listener on the application event stream closes the view once a
 * permission change allows the action; openURL builds a link with a short-lived token.
 */
package com.pelbetra.base.presenters;

import android.net.Uri;

import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.contracts.PaywallContract;
import com.pelbetra.base.models.BillingProduct;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Paywall;
import com.pelbetra.base.models.User;
import com.pelbetra.base.models.billing.Customer;
import com.pelbetra.base.network.ApplicationEvent;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.BillingService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PaywallService;
import com.pelbetra.base.services.PermissionsService;
import com.pelbetra.base.services.ShortLivedTokensService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.HRN;
import com.pelbetra.base.utils.ListUtils;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class PaywallPresenter extends BasePresenter<PaywallContract.View> implements PaywallContract.Presenter {

    /**
     * A product whose metadata "subscription_status" exactly equals one of these strings makes the
     * paywall count as delinquent.
     */
    private final static List<String> DELINQUENT_STATUSES = Arrays.asList("incomplete", "past_due");

    private final UsersService usersService;
    private final CommunitiesService communitiesService;
    private final PaywallService paywallService;
    private final BillingService billingService;
    private final ShortLivedTokensService shortLivedTokensService;

    /**
     * Set in onViewAttached and null until then; getPaywall and listenToChanges both read it.
     */
    private HRN hrn;
    private String action;

    @Inject
    public PaywallPresenter(PermissionsService permissionsService,
                            PaywallService paywallService,
                            BillingService billingService,
                            ShortLivedTokensService shortLivedTokensService,
                            UsersService usersService,
                            CommunitiesService communitiesService,
                            AnalyticsService analyticsService) {

        this.permissionsService = permissionsService;
        this.paywallService = paywallService;
        this.billingService = billingService;
        this.shortLivedTokensService = shortLivedTokensService;
        this.usersService = usersService;
        this.communitiesService = communitiesService;
        this.analyticsService = analyticsService;

    }

    @Override
    public void onViewAttached(PaywallContract.View view, HRN hrn, String action) {

        super.onViewAttached(view);
        this.hrn = hrn;
        this.action = action;

    }

    @Override
    public void getPaywall(boolean promoScreen) {
        // Read synchronously on the calling thread before the chain starts, while the chain itself
        // runs on io.
        User user = usersService.getCurrentUserBlocking();

        // Paywalls are fetched only after the permission sync emits, so the can check in the
        // result handler runs after that sync.
        addDisposable(permissionsService.syncObservable(user).flatMap((success) -> {
            return paywallService.findPaywalls(hrn, action);
        }).flatMap((paywalls) -> {
            return Observable.just(mergePaywalls(paywalls));
        }).flatMap((paywall) -> {
            return trackPromoScreenIfApplicable(paywall, promoScreen);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            (paywall) -> {

                // Delinquency is checked before permission, so a user who may perform the action
                // but holds a product with a delinquent status still gets onDelinquentFor.
                if (isDelinquent(paywall)) {
                    view.onDelinquentFor(hrn);
                } else if (permissionsService.can(action, hrn)) {
                    view.onClose();
                } else {

                    // The change listener is registered only when the paywall is actually shown;
                    // the other two branches end without one.
                    listenToChanges();

                    view.onPaywallLoaded(paywall);

                }

            },
            (throwable) -> {

                // Any failure in the sync, fetch, merge or customer update ends here, and the
                // throwable is not passed to the view.
                view.onPaywallFailed();

            }
        ));

    }

    /**
     * hrn and action here are parameters that shadow the fields, and each is appended only when
     * non-null; for example, a null action yields only short_lived_token and permission[hrn].
     */
    @Override
    public void openURL(String url, HRN hrn, String action) {

        addDisposable(shortLivedTokensService.getToken().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            (token) -> {

                Uri.Builder builder = Uri.parse(url).buildUpon();

                builder.appendQueryParameter("short_lived_token", token.getToken());

                if (hrn != null) {
                    builder.appendQueryParameter("permission[hrn]", hrn.toString());
                }

                if (action != null) {
                    builder.appendQueryParameter("permission[action]", action);
                }

                view.onOpenUrl(builder.build().toString());

            },
            (error) -> {

                view.onError(error);

            }
        ));

    }

    @Override
    public Community getCommunity() {
        return communitiesService.getCurrentCommunityBlocking();
    }

    private void listenToChanges() {

        // A CHANGED_PERMISSION_SET event closes the view only if the stored action on the stored
        // hrn is now allowed; other events, and changes that still deny it, are ignored.
        addDisposable(PotatoApplication.stream.observeOn(AndroidSchedulers.mainThread()).filter((event) -> {
            return event.getKey().equals(ApplicationEvent.Key.CHANGED_PERMISSION_SET);
        }).filter((event) -> {
            return permissionsService.can(action, hrn);
        }).subscribe((event) -> {
            view.onClose();
        }));

    }

    // Collects the applicable products of all paywalls into the first one.
    private Paywall mergePaywalls(List<Paywall> paywalls) {

        // The first paywall is mutated and returned. Its own products are added again in the loop,
        // but the set drops repeats as judged by BillingProduct's equals and hashCode. For
        // example, [A{p1,p2}, B{p2,p3}] returns A holding p1, p2 and p3 in HashSet order.
        Paywall paywall = ListUtils.first(paywalls);

        Set<BillingProduct> billingProductSet = new HashSet<>(paywall.getApplicableProducts());

        for (Paywall pw : paywalls) {
            billingProductSet.addAll(pw.getApplicableProducts());
        }

        paywall.setApplicableProducts(new ArrayList<>(billingProductSet));

        return paywall;

    }

    private boolean isDelinquent(Paywall paywall) {

        // Returns true at the first product with a delinquent status; products without the key are
        // skipped, and an empty list gives false.
        for (BillingProduct product : paywall.getApplicableProducts()) {

            String status;

            if (product.getMetadata().containsKey("subscription_status")) {

                status = (String) product.getMetadata().get("subscription_status");

                if (DELINQUENT_STATUSES.contains(status)) {
                    return true;
                }
            }

        }

        return false;
    }

    private Observable<Paywall> trackPromoScreenIfApplicable(Paywall paywall, boolean promoScreen) {
        // The update runs only for a membership paywall opened as a promo screen for a user with a
        // billing customer; every other case passes the paywall through unchanged. paywall is
        // null-checked before getPaywallType is called on it.
        Customer customer = usersService.getCurrentUserBlocking().getBillingCustomer();
        if (customer != null && paywall != null && paywall.getPaywallType().equals("membership") && promoScreen) {
            Map<String, String> data = new HashMap<>();
            data.put("customer[seen_membership_promo]", String.valueOf(true));
            return billingService.updateCustomer(customer.getId(), data)
                    .flatMap((httpResponse) -> {
                        // The user reload finishes before the paywall is emitted, and the same
                        // paywall object is passed on.
                        usersService.getCurrentUserBlocking(true);
                        return Flowable.just(paywall);
                    }).toObservable();
        } else {
            return Observable.just(paywall);
        }
    }
}
