/*
 * onViewAttached takes the group id, and the group arrives through onGroupLoaded.
 * connectToChatRoom joins the room and answers with onChatRoomLoaded. Message and member counts
 * reach the same view through the ViewPill callbacks.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

/**
 * Pairs the group chat screen with its presenter. The view is also the chat client's listener, so
 * chat callbacks reach it directly, and the chat calls are passed on to that client.
 */
public interface GroupChatContract {
    interface View extends BaseView, ChatClientContract.View, ChatClientContract.ViewPill {
        void onGroupLoaded(Group group);
        void onChatRoomLoaded();
    }

    interface Presenter extends LanteniaPresenter<View>, ChatClientContract.Client {
        void onViewAttached(View view, String groupId);

        void connectToChatRoom(String groupId);

        Community getCachedCommunity();
        User getCachedUser();
    }
}
