/*
 * Declares a splash View that receives a Community and a presenter with a single no-argument
 * fetch.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

/**
 * Pairs the splash screen with its presenter, which fetches the community until it succeeds.
 */
public interface SplashContract {
    interface View extends BaseView {
        void onCommunityUpdated(Community community);
    }

    interface Presenter extends LanteniaPresenter<View> {
        /**
         * Returns void; the result reaches the screen through onCommunityUpdated.
         */
        void getCommunity();
    }
}
