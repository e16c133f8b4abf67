/*
 * authenticate takes the token from the page as a JSON string. The view is then told either to
 * close with authenticationClose or to show authenticationError.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

/**
 * Pairs the in-app browser with its presenter, which signs in with a token the page hands over.
 */
public interface BrowserContract {
    interface View extends BaseView {
        void authenticationClose();
        void authenticationError();
    }

    interface Presenter extends LanteniaPresenter<View> {
        void authenticate(String tokenJSON);

        Community getCachedCommunity();
    }
}
