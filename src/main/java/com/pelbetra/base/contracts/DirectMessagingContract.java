/*
 * A thread is opened either by its id or by a list of user ids. The loaded ChatUser comes back
 * through onChatUserLoaded, and onChatUserArchived reports that the thread has been archived. The
 * presenter also exposes its UploadManager to the screen.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.ChatUser;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.network.UploadManager;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

import java.util.List;

/**
 * Pairs a direct message thread with its presenter; the view is also the chat client's listener,
 * and the chat calls are passed on to that client.
 */
public interface DirectMessagingContract {
    interface View extends BaseView, ChatClientContract.View {
        void onChatUserLoaded(ChatUser chatUser);
        void onChatUserArchived();
    }

    interface Presenter extends LanteniaPresenter<View>, ChatClientContract.Client {
        /**
         * Opens the thread with these users.
         */
        void onViewAttached(View view, List<String> users);
        /**
         * Opens the thread with this id.
         */
        void onViewAttached(View view, String id);

        UploadManager getUploadManager();
        User getCachedUser();
        Community getCachedCommunity();
    }
}
