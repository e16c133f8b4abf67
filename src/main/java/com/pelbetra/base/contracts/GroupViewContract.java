/*
 * Declares the group screen's callbacks and a presenter whose view type, through
 * LanteniaPresenter, is this same View.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.User;
import com.pelbetra.base.network.UploadManager;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

/**
 * Pairs the group screen with its presenter; the group id given at attach time is the one every
 * call works on.
 */
public interface GroupViewContract {
    interface View extends BaseView {
        void onGroupLoaded(Group group);
        /**
         * Receives a Group just as onGroupLoaded does, so an implementation tells the two results
         * apart only by which callback is called.
         */
        void onGroupJoinRequestLoaded(Group group);
        void onPermissionSetChanged();
    }

    interface Presenter extends LanteniaPresenter<View> {
        void onViewAttached(View view, String groupId);

        void loadGroup();
        void loadGroupJoinRequest();
        String getGroupId();

        /**
         * These accessors hand back values directly, while every load call above returns void.
         */
        Group getCachedGroup();
        UploadManager getUploadManager();
        Community getCachedCommunity();
        User getCachedUser();
    }
}
