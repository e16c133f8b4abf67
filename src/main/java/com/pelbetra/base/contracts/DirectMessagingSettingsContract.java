/*
 * Defines the view callbacks and presenter operations for a chat's messaging settings: loading the
 * chat, archiving it, and toggling messaging or notifications. Each toggle call passes the new
 * checked state and the ToggleView that raised it. The success and error callbacks carry the same
 * pair back, so a view can match each result to its switch.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.ChatUser;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;
import com.pelbetra.base.views.ToggleView;

import java.util.List;

public interface DirectMessagingSettingsContract {
    interface View extends BaseView {
        void onChatLoaded(ChatUser chatUser);
        void onArchived();
        void onArchivedFailed(Throwable failure);
        void onToggleSuccess(boolean isChecked, ToggleView toggleView);
        void onToggleError(boolean isChecked, ToggleView toggleView);
    }

    interface Presenter extends LanteniaPresenter<View> {
        void toggleMessaging(boolean isChecked, ToggleView toggleView);
        void toggleNotifications(boolean isChecked, ToggleView toggleView);

        void archiveChat();

        void onViewAttached(View view, List<String> result);

        User getCachedUser();
        Community getCachedCommunity();
    }
}
