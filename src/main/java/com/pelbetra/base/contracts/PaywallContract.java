/*
 * Declares the paywall screen's callbacks and a presenter bound to an HRN and an action string
 * when it is attached.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Paywall;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.utils.HRN;
import com.pelbetra.base.views.BaseView;

/**
 * Pairs the paywall screen with its presenter for the resource and action given at attach time.
 */
public interface PaywallContract {
    interface View extends BaseView {
        void onPaywallLoaded(Paywall paywall);
        void onPaywallFailed();
        /**
         * Receives an HRN, so the screen learns which resource the delinquent state applies to.
         */
        void onDelinquentFor(HRN hrn);
        void onOpenUrl(String url);
        void onClose();
    }

    interface Presenter extends LanteniaPresenter<View> {
        /**
         * Fixes the HRN and action for the screen. openURL still takes its own hrn and action, so
         * it is not tied to the attached pair.
         */
        void onViewAttached(View view, HRN hrn, String action);

        void getPaywall(boolean promoScreen);
        void openURL(String url, HRN hrn, String action);

        Community getCommunity();
    }
}
