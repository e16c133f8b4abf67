/*
 * Decides which payment-wall state the view should show, and carries out the follow-up actions.
 * getState listens to the current user. A non-null HRN picks a resource-level state; otherwise the
 * community's and then the user's billing customer are checked. Each branch ends in
 * view.onStateLoaded with a reason or in view.close. The token methods add a short-lived token to
 * the parameters for a community route, and startTrial updates the billing customer. Work runs on
 * the io scheduler and results return on the Android main thread, with every subscription held
 * through addDisposable.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.contracts.PaymentWallContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.models.billing.Customer;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.BillingService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.ShortLivedTokensService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.HRN;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class PaymentWallPresenter extends BasePresenter<PaymentWallContract.View> implements PaymentWallContract.Presenter {

    private final CommunitiesService communitiesService;
    private final UsersService usersService;
    private final ShortLivedTokensService shortLivedTokensService;
    private final BillingService billingService;

    @Inject
    public PaymentWallPresenter(CommunitiesService communitiesService,
                                UsersService usersService,
                                ShortLivedTokensService shortLivedTokensService,
                                BillingService billingService,
                                AnalyticsService analyticsService) {

        super();
        this.communitiesService = communitiesService;
        this.usersService = usersService;
        this.shortLivedTokensService = shortLivedTokensService;
        this.billingService = billingService;
        // analyticsService is not declared here, so this assigns a field inherited from
        // BasePresenter.
        this.analyticsService = analyticsService;

    }

    @Override
    public void getState(HRN hrn) {

        // The first emitted user is skipped, so the state is decided only from the second and
        // later emissions, and each of those re-runs the decision. Any error closes the view
        // rather than reporting it.
        addDisposable(usersService.getMeFlowable(true).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).skip(1).subscribe((user) -> {
            // A non-null hrn takes precedence, and the emitted user then serves only as the
            // trigger.
            if (hrn != null) {
                stateForResourceDelinquency(hrn);
            } else {
                stateForCommunityDelinquency(user);
            }
        }, (throwable) -> {

            view.close();

        }));

    }

    /**
     * The community's customer is checked first, so a delinquent community hides any user-level
     * state. If the community is delinquent for a reason other than "past_due", or neither
     * customer exists, no view callback is made at all.
     */
    private void stateForCommunityDelinquency(User user) {

        Customer userBillingCustomer = user.getBillingCustomer();
        Customer communityBillingCustomer = getCommunity().getBillingCustomer();

        if (communityBillingCustomer != null && communityBillingCustomer.isDelinquent()) {

            if ("past_due".equals(communityBillingCustomer.getDelinquentReason())) {
                view.onStateLoaded(Customer.DelinquentReason.COMMUNITY_PAST_DUE);
            }

        } else if (userBillingCustomer != null) {

            // Maps the membership status string to a reason; for example "trial_ended" gives
            // TRIAL_ENDED. "trial_in_progress", "not_applicable" and any unlisted status close the
            // view.
            switch (user.getCommunityMembershipStatus()) {
                case "reauthorize_payment":
                    view.onStateLoaded(Customer.DelinquentReason.USER_RE_AUTH);
                    break;
                case "payment_issue":
                    view.onStateLoaded(Customer.DelinquentReason.USER_PAST_DUE);
                    break;
                case "trial_ended":
                    view.onStateLoaded(Customer.DelinquentReason.TRIAL_ENDED);
                    break;
                case "trial_prompt":
                    view.onStateLoaded(Customer.DelinquentReason.TRIAL_STARTED);
                    break;
                case "membership_prompt":
                    view.onStateLoaded(Customer.DelinquentReason.MEMBERSHIP_PROMPT);
                    break;
                case "trial_in_progress":
                case "not_applicable":
                default:
                    view.close();
            }

        }

    }

    private void stateForResourceDelinquency(HRN hrn) {

        // Lower-casing first lets "GROUP" and "Group" reach the same case; every other resource
        // type closes the view.
        switch (hrn.getResourceType().toLowerCase()) {
            case "group":
                view.onStateLoaded(Customer.DelinquentReason.RESOURCE_GROUP);
                break;
            default:
                view.close();
        }

    }

    @Override
    public void getTokenForURL(String route) {
        // A fresh mutable map is passed because the other overload writes the token into the map
        // it receives.
        getTokenForURL(route, new HashMap<>());
    }

    /**
     * urlParameters must be mutable, since the token is put into it, and the caller's map keeps
     * that entry afterwards. Token errors go to view.onError.
     */
    @Override
    public void getTokenForURL(String route, Map<String, String> urlParameters) {

        addDisposable(shortLivedTokensService.getToken().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            (token) -> {

                urlParameters.put("short_lived_token", token.getToken());

                view.openExternalURL(getCommunity().getRoute(route), urlParameters);

            },
            view::onError
        ));

    }

    /**
     * Starts trial by setting the trial dialog closed value to true, then reloads the current user.
     */
    @Override
    public void startTrial() {

        // Read synchronously on the calling thread; a user without a billing customer returns here
        // with no request and no view callback.
        Customer customer = usersService.getCurrentUserBlocking().getBillingCustomer();

        if (customer == null) {
            return;
        }

        Map<String, String> data = new HashMap<>();
        data.put("customer[trial_dialog_closed]", String.valueOf(true));

        // The user reload sits inside map, so it runs on the io scheduler set below, after the
        // update succeeds; the view closes only once the reload has finished.
        addDisposable(billingService.updateCustomer(customer.getId(), data).map((httpResponse) -> {
            return usersService.getCurrentUserBlocking(true);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            (user) -> {
                view.close();
            },
            view::onError
        ));

    }

    @Override
    public Community getCommunity() {
        return communitiesService.getCurrentCommunityBlocking();
    }

}
