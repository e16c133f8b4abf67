/*
 * Declares a profile screen's callbacks and a presenter with load, follow, subscribe, block and
 * report calls.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

/**
 * Pairs a user's profile screen with its presenter, which acts on the user given at attach time.
 */
public interface UserContract {
    interface View extends BaseView {
        void onUserLoaded(User user);
        void onFollowed(User user);
        void onSubscribeToNotifications(boolean isNowSubscribed);
        /**
         * Carries no data.
         */
        void onUserReported();
    }

    interface Presenter extends LanteniaPresenter<View> {
        void onViewAttached(View view, String userId);

        /**
         * loadUser, followUser and subscribeToUserNotifications take no user. blockUser,
         * unblockUser and reportUser each take a User argument.
         */
        void loadUser();
        void followUser();
        void subscribeToUserNotifications();
        void blockUser(User user);
        void unblockUser(User user);
        void reportUser(User user);

        User getCachedUser();
        Community getCommunity();
    }
}
