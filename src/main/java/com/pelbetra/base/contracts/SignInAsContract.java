/*
 * Declares a screen told only success or failure, and a presenter that signs in with one access
 * code string.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

/**
 * Pairs the sign-in-with-access-code screen with its presenter.
 */
public interface SignInAsContract {
    interface View extends BaseView {
        void onSuccess();
        /**
         * Carries no error, so the screen cannot show why sign-in failed.
         */
        void onFailure();
    }

    interface Presenter extends LanteniaPresenter<View> {
        void signInAs(String accessCode);
    }
}
