/*
 * Declares the payment wall's callbacks and a presenter that takes an HRN for state and a route
 * for URL tokens.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.billing.Customer;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.utils.HRN;
import com.pelbetra.base.views.BaseView;

import java.util.Map;

/**
 * Pairs the payment wall with its presenter; the customer's delinquent state decides what the
 * wall offers, and payment pages open outside the app with a short-lived token.
 */
public interface PaymentWallContract {
    interface View extends BaseView {
        void onStateLoaded(Customer.DelinquentReason state);
        /**
         * params is a separate map rather than being folded into url.
         */
        void openExternalURL(String url, Map<String, String> params);
        void close();
    }

    interface Presenter extends LanteniaPresenter<View> {
        /**
         * The only call here that takes a resource argument; the others rely on what the presenter
         * already holds.
         */
        void getState(HRN hrn);
        /**
         * Carries no URL parameters; the overload below adds a String-to-String map, the same map
         * type openExternalURL receives.
         */
        void getTokenForURL(String route);
        void getTokenForURL(String route, Map<String, String> urlParameters);
        void startTrial();

        Community getCommunity();
    }
}
