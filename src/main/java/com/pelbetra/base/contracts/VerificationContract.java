/*
 * Extends the onboarding session contract for the verification step. It adds resend, confirm and
 * listen calls and separate callbacks for an invalid confirmation and an email error.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.AccessToken;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Preuser;
import com.pelbetra.base.presenters.LanteniaPresenter;

/**
 * Pairs the email verification step with its presenter, which waits for the preuser to confirm
 * the address.
 */
public interface VerificationContract {
    interface View extends OnboardingSessionContract.View {
        void onEmailResent(Preuser preuser);
        /**
         * Carries nothing, while onEmailError carries a Throwable.
         */
        void onEmailConfirmationInvalid();
        void onEmailError(Throwable throwable);
    }

    /**
     * Also inherits loadSession and the preuser and precommunity calls from the session presenter.
     */
    interface Presenter extends LanteniaPresenter<View>, OnboardingSessionContract.Presenter {
        void setAccessToken(AccessToken accessToken);
        void setTargetCommunity(Community community);
        void listenForConfirmation();
        /**
         * Takes the confirmation URL as a plain String; listenForConfirmation takes no argument.
         */
        void confirmPreuser(String confirmationUrl);
        void resendEmail();

        Community getRootCommunity();
    }
}
