/*
 * The presenter pushes NotificationCounts to the view through onCountUpdated.
 * resetNotificationCounts takes the type whose count is reset, and the cached community and user
 * are available to the tab host.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.NotificationCounts;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

/**
 * Pairs the activity tab host with its presenter, which keeps the tab badges in step with the
 * notification counts.
 */
public interface ActivityTabContract {
    interface View extends BaseView {
        void onCountUpdated(NotificationCounts notificationCounts);
    }

    interface Presenter extends LanteniaPresenter<View> {
        void resetNotificationCounts(String type);

        Community getCachedCommunity();
        User getCachedUser();
    }
}
