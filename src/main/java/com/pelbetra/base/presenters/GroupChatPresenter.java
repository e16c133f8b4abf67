/*
 * Drives a group chat screen. On attach it builds a ChatClient from the chat, users, upload and
 * realtime services plus the view, and shows the group read from the DataStore. connectToChatRoom
 * fetches the room through GroupsService, gives its id and channel name to the ChatClient and
 * starts loading. Most other contract methods forward straight to that ChatClient, so
 * onViewAttached must run before them, because chatClient and groupId are only set there. logEvent
 * tags analytics metadata with the chat and group before passing it to the base presenter.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.contracts.GroupChatContract;
import com.pelbetra.base.models.ChatMessage;
import com.pelbetra.base.network.UploadManager;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.ChatService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.DataStore;
import com.pelbetra.base.utils.Selectors;
import com.pelbetra.base.utils.realtime.AblyClient;
import com.pelbetra.base.utils.realtime.ChatClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Map;

import javax.inject.Inject;

public class GroupChatPresenter extends BaseGroupPresenter<GroupChatContract.View> implements GroupChatContract.Presenter {
    private final AblyClient ablyClient;
    private final ChatService chatService;
    private final UploadManager uploadManager;
    private final DataStore dataStore;
    /**
     * Replaced with a new client on each onViewAttached and null before the first one; it holds
     * the chat subscriptions that onViewDestroyed releases.
     */
    private ChatClient chatClient;


    @Inject public GroupChatPresenter(CommunitiesService communitiesService,
                                      UsersService usersService,
                                      GroupsService groupsService,
                                      AblyClient ablyClient,
                                      ChatService chatService,
                                      UploadManager uploadManager,
                                      DataStore dataStore,
                                      AnalyticsService analyticsService) {
        super(communitiesService, usersService, groupsService);
        this.ablyClient = ablyClient;
        this.chatService = chatService;
        this.uploadManager = uploadManager;
        this.dataStore = dataStore;
        // GroupChatPresenter_Factory.get() also calls
        // BasePresenter_MembersInjector.injectAnalyticsService after this constructor returns.
        this.analyticsService = analyticsService;
    }

    @Override
    public void onViewAttached(GroupChatContract.View view, String groupId) {
        super.onViewAttached(view);
        this.groupId = groupId;
        // The same view object is passed for two of the ChatClient constructor parameters.
        this.chatClient = new ChatClient(this.chatService,
                                         this.usersService,
                                         this.uploadManager,
                                         this.ablyClient,
                                         view,
                                         view);
        // The group is read from the DataStore and shown at once, before any chat room has been
        // fetched.
        view.onGroupLoaded(Selectors.Companion.getGroup(this.dataStore, groupId));
    }

    @Override
    public void onViewDestroyed() {
        // Only the ChatClient's subscriptions are released here, and chatClient must already
        // exist, so calling this before onViewAttached throws a NullPointerException.
        this.chatClient.clearDisposables();
    }

    @Override
    public void connectToChatRoom(String groupId) {
        // The room lookup runs on the io scheduler and the callback on the main thread, where the
        // view may be updated; failures go to errorConsumer.
        this.addDisposable(this.groupsService.getGroupChat(groupId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(chatRoom -> {
                                    // Chat id and channel name are set before the loads that
                                    // follow, so those loads run against this room.
                                    this.chatClient.setChatId(chatRoom.getId());
                                    this.chatClient.setChannelName(chatRoom.getChannelName());
                                    // Here true is passed as both canBypassUpPaginate and
                                    // needToLoadHistory.
                                    this.chatClient.loadMoreChats(true);
                                    this.chatClient.feedChats(true);
                                    view.onChatRoomLoaded();
                                }, this.errorConsumer));
    }

    @Override
    public void listenForNewChats() {
        this.chatClient.listenForNewChats();
    }

    @Override
    public void listenForPresence() {
        this.chatClient.listenForPresence();
    }

    @Override
    public void loadMoreChats(boolean canBypassUpPaginate) {
        this.chatClient.loadMoreChats(canBypassUpPaginate);
    }

    @Override
    public void loadHistory(String chatRoomId) {
        this.chatClient.loadHistory(chatRoomId);
    }

    @Override
    public void enterChat(boolean needsCache) {
        this.chatClient.enterChat(needsCache);
    }

    @Override
    public void leaveChat(boolean needsToPostPresence) {
        this.chatClient.leaveChat(needsToPostPresence);
    }

    @Override
    public void sendChat(String message, String photoUrl, File video) {
        this.chatClient.sendChat(message, photoUrl, video);
    }

    @Override
    public void reportChat(ChatMessage chat, int index) {
        this.chatClient.reportChat(chat, index);
    }

    @Override
    public void feedChats(boolean needToLoadHistory) {
        this.chatClient.feedChats(needToLoadHistory);
    }

    @Override
    public void logEvent(String event, Map<String, Object> meta) {
        // A null meta is passed on unchanged, without chat tags. Otherwise the caller's map is
        // changed in place: existing chat_id, chat_type or group_id entries are overwritten, and
        // an unmodifiable map makes put throw UnsupportedOperationException.
        if (meta != null) {
            meta.put("chat_id", chatClient.getChatId());
            meta.put("chat_type", "group_chat");
            meta.put("group_id", groupId);
        }
        super.logEvent(event, meta);
    }
}
