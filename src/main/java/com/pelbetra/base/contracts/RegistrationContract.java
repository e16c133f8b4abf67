/*
 * Extends the onboarding session contract for the registration step. It adds social account
 * lookups, email validation and the token and community setters.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.AccessToken;
import com.pelbetra.base.models.Available;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.FBTokenWrapper;
import com.pelbetra.base.models.TTTokenWrapper;
import com.pelbetra.base.presenters.LanteniaPresenter;

import io.reactivex.Flowable;

/**
 * Pairs the registration step with its presenter; names and email from a social account are
 * offered back through onSocialDetailsLoaded.
 */
public interface RegistrationContract {
    /**
     * Inherits onSuccess() from the session View and adds onSuccess(boolean), so implementers must
     * provide both overloads.
     */
    interface View extends OnboardingSessionContract.View {
        /**
         * oldSession is true when the server answered that the preuser already existed.
         */
        void onSuccess(boolean oldSession);
        void onSocialDetailsLoaded(String firstName, String lastName, String email);
    }

    interface Presenter extends LanteniaPresenter<View>, OnboardingSessionContract.Presenter {
        /**
         * These setters match those on OnboardingMigrationContract.Presenter but are declared
         * again, because this presenter extends only the session contract.
         */
        void setTargetCommunity(Community targetCommunity);
        void setAccessToken(AccessToken accessToken);
        /**
         * Each network's token comes in its own wrapper type.
         */
        void getFacebookDetails(FBTokenWrapper token);
        void getTwitterDetails(TTTokenWrapper token);
        /**
         * Returns a Flowable that the caller subscribes to, the same shape as validateUsername.
         */
        Flowable<Available> validateEmail(String email);

        Community getRootCommunity();
    }
}
