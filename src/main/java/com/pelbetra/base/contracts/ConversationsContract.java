/*
 * Pairs the callbacks a conversation-list view receives with the operations its presenter offers,
 * and types the presenter on this View through LanteniaPresenter. The inbox selection passed to
 * setInboxType, read back by getInboxType and delivered to onInboxChanged uses the nested
 * InboxType of ConversationsPickerSheetActivity, which ties both sides to that activity class.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.activities.ConversationsPickerSheetActivity;
import com.pelbetra.base.models.ChatUser;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

import java.util.List;

public interface ConversationsContract {
    interface View extends BaseView {
    void onConversationsLoaded(List<ChatUser> conversations, boolean reload);
    void onConversationRemoved(ChatUser chatUser);
    void onConversationUpdated(ChatUser chatUser);
    void onInboxChanged(ConversationsPickerSheetActivity.InboxType inboxType);
    }
    interface Presenter extends LanteniaPresenter<View> {
    void loadConversations(boolean reload);
    void reload();

    void updateArchivedStatus(ChatUser chatUser, boolean archived);

    void setInboxType(ConversationsPickerSheetActivity.InboxType inboxType);

    ConversationsPickerSheetActivity.InboxType getInboxType();

    User getCachedUser();
    Community getCachedCommunity();
}
}
