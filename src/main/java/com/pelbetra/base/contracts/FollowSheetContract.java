/*
 * onViewAttached takes the profile's user id and the list type. The profile comes back through
 * onUserLoaded and each page of users through onLoaded, and loadMore asks for the next page.
 * followChange updates following for one listed user and reports the result through onUserChanged.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

import java.util.List;

/**
 * Pairs the followers/following sheet with its presenter; type is "followers" or "following".
 */
public interface FollowSheetContract {
    interface View extends BaseView {
        void onUserLoaded(User user);
        void onLoaded(List<User> users);
        void onUserChanged(User user);
    }

    interface Presenter extends LanteniaPresenter<View> {
        void onViewAttached(View view, String userId, String type);

        void loadMore();
        void followChange(User user);

        Community getCommunity();
    }
}
