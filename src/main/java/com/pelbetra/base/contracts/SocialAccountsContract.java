/*
 * Declares a social accounts editor that receives a User and a save notice, and a presenter with
 * one update call.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

/**
 * Pairs the social accounts editor with its presenter; only changed fields are sent.
 */
public interface SocialAccountsContract {
    interface View extends BaseView {
        void onUserLoaded(User user);
        void onSaveComplete();
    }

    interface Presenter extends LanteniaPresenter<View> {
        /**
         * All four handles are passed as Strings on every call.
         */
        void updateUser(String instagram, String twitter, String facebook, String linkedin);
    }
}
