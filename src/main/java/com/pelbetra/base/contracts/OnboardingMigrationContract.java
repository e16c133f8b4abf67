/*
 * Extends the shared onboarding session contract on both sides. It adds the access token and
 * target community setters and a success callback with a flag.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.AccessToken;
import com.pelbetra.base.models.Community;

/**
 * Onboarding screens that end by turning the preuser into a signed-in user.
 */
public interface OnboardingMigrationContract {
    interface View extends OnboardingSessionContract.View {
        /**
         * preapproved is false when the preuser was kept but not signed in.
         */
        void onSuccessfulMigration(boolean preapproved);
    }

    /**
     * Does not extend LanteniaPresenter; contracts that build on it, such as
     * ProfileCreationContract, add that binding themselves.
     */
    interface Presenter extends OnboardingSessionContract.Presenter {
        void setAccessToken(AccessToken accessToken);
        void setTargetCommunity(Community targetCommunity);
    }
}
