/*
 * Declares the sign-in screen's callbacks and a presenter with username, Facebook and Twitter
 * sign-in calls, plus two booleans for which social options apply.
 */
package com.pelbetra.base.contracts;

import com.facebook.AccessToken;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;
import com.twitter.sdk.android.core.TwitterSession;

/**
 * Pairs the sign-in screen with its presenter; onPending means the account still waits for
 * approval.
 */
public interface SignInContract {
    interface View extends BaseView {
        void onSuccess(User user);
        void onPending();
    }

    interface Presenter extends LanteniaPresenter<View> {
        void authenticateUsername(String username, String password, String slug);
        /**
         * This AccessToken is the Facebook SDK's com.facebook.AccessToken, not the models
         * AccessToken taken by the onboarding setters.
         */
        void authenticateFacebook(AccessToken accessToken);
        /**
         * Takes the Twitter SDK's session object as it is.
         */
        void authenticateTwitter(TwitterSession twitterSession);
        /**
         * These booleans are read directly by the screen, not delivered by callback.
         */
        boolean withFacebook();
        boolean withTwitter();

        Community getRootCommunity();
    }
}
