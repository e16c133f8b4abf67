/*
 * onViewAttached takes the group id. loadGroup and loadGroupUser fill the screen, and leaveGroup
 * ends with onGroupLeave. Each toggle setter carries its ToggleView through to onToggleSuccess or
 * onToggleError.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.GroupUser;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;
import com.pelbetra.base.views.ToggleView;

/**
 * Pairs the group settings screen with its presenter; toggle results go back with the same
 * ToggleView so the view can update or revert that control.
 */
public interface GroupSettingsContract {
    interface View extends BaseView {
        void onGroupLoaded(Group group);
        void onGroupUserLoaded(GroupUser groupUser);
        void onGroupLeave();
        void onUserSaved();
        void onToggleSuccess(boolean isChecked, ToggleView toggleView);
        /**
         * isChecked is the value to put the toggle back to.
         */
        void onToggleError(boolean isChecked, ToggleView toggleView, Throwable error);
    }

    interface Presenter extends LanteniaPresenter<View> {
        void onViewAttached(View view, String groupId);

        void loadGroup();
        void loadGroupUser();
        void leaveGroup();
        /**
         * updateBio has no callback of its own. The bio reaches the server through saveUser, which
         * ends with onUserSaved.
         */
        void updateBio(String bio);
        void saveUser();
        void setAddToHome(boolean add, ToggleView toggleView);
        void setSubscribe(boolean subscribe, ToggleView toggleView);
        void setProfileVisible(boolean profileVisible, ToggleView toggleView);

        Community getCommunity();
    }
}
