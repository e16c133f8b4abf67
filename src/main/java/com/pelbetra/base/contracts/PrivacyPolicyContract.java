/*
 * Declares a privacy policy screen that receives a PrivacyPolicy, and a presenter with a
 * no-argument load call and a Community accessor.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.PrivacyPolicy;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

/**
 * Pairs the privacy policy screen with its presenter.
 */
public interface PrivacyPolicyContract {
    interface View extends BaseView {
        void displayPrivacyPolicy(PrivacyPolicy policy);
    }

    interface Presenter extends LanteniaPresenter<View> {
        /**
         * Takes no argument; the presenter chooses which policy to load.
         */
        void loadPrivacyPolicy();

        Community getCommunity();
    }
}
