/*
 * loadGroup and loadUser fill the form through onGroupLoaded and onUserLoaded. requestJoinGroup
 * sends the bio and the application text, then reports the created GroupJoinRequest together with
 * its group id.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.GroupJoinRequest;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

/**
 * Pairs the group join request screen with its presenter.
 */
public interface GroupJoinContract {
    interface View extends BaseView {
        void onGroupLoaded(Group group);
        void onUserLoaded(User user);
        void onGroupJoinRequested(String groupId, GroupJoinRequest request);
    }

    interface Presenter extends LanteniaPresenter<View> {
        void onViewAttached(View view, String groupId);

        void loadGroup();
        void loadUser();
        void requestJoinGroup(String bio, String application);
    }
}
