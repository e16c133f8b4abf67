/*
 * Declares the main screen's single callback, which carries an int count. It also declares a
 * presenter whose calls take no arguments and return nothing, apart from the three accessors.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.network.UploadManager;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

/**
 * Pairs the main screen with its presenter; the activity indicator count follows the shared
 * notification counts.
 */
public interface MainContract {
    interface View extends BaseView {
        void onActivityIndicatorUpdated(int count);
    }

    interface Presenter extends LanteniaPresenter<View> {
        void listenForChanges();
        /**
         * Takes no argument, so the presenter alone decides which count is cleared.
         */
        void resetChatNotificationCount();

        UploadManager getUploadManager();
        Community getCachedCommunity();
        User getCachedUser();
    }
}
