/*
 * resetPassword sends the email together with a community slug and passes the server's Success to
 * onSuccess. The root community gives the screen that slug.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Success;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

/**
 * Pairs the password reset request screen with its presenter.
 */
public interface ForgotPasswordContract {
    interface View extends BaseView {
        void onSuccess(Success success);
    }

    interface Presenter extends LanteniaPresenter<View> {
        void resetPassword(String email, String slug);

        Community getRootCommunity();
    }
}
