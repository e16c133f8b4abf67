/*
 * Declares a welcome View with nothing beyond BaseView and a presenter that reports two booleans
 * and returns the root community.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

/**
 * Pairs the welcome step with its presenter; withFacebook and withTwitter tell which social
 * sign-ins to offer.
 */
public interface WelcomeContract {
    interface View extends BaseView {
    }

    interface Presenter extends LanteniaPresenter<View> {
        /**
         * Read directly by the screen instead of being delivered through a callback.
         */
        boolean withFacebook();
        boolean withTwitter();

        Community getRootCommunity();
    }
}
