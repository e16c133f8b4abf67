/*
 * search takes a query, a verified filter and maxId as the paging point. drawSearch gets a
 * pagination flag so the view can tell an extra page from a new result. follow reports the changed
 * user through drawUserChange.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.GroupUser;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

import java.util.List;

/**
 * Pairs a group's member list with its presenter; a follow change comes back through
 * drawUserChange.
 */
public interface GroupMemberContract {
    interface View extends BaseView {
        void onGroupLoaded(Group group);
        void drawSearch(List<GroupUser> data, boolean pagination);
        void drawUserChange(User user);
    }

    interface Presenter extends LanteniaPresenter<View> {
        void onViewAttached(View view, String groupId);

        void search(String query, boolean paging, boolean verified, String maxId);
        void follow(User user);

        Community getCachedCommunity();
        User getCachedUser();
    }
}
