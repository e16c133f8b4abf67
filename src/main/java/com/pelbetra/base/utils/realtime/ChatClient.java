package com.pelbetra.base.utils.realtime;

import com.pelbetra.base.contracts.ChatClientContract;
import com.pelbetra.base.models.ChatMessage;
import com.pelbetra.base.models.User;
import com.pelbetra.base.network.UploadManager;
import com.pelbetra.base.services.ChatService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.ListUtils;
import com.pelbetra.base.utils.TextUtils;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.PriorityQueue;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Merges live chat events, a timed release queue for new chats, presence and paging of older chats
 * for one chat.
 */
public class ChatClient implements ChatClientContract.Client {
    private UsersService usersService;

    private AblyClient ablyClient;

    private ChatService chatService;

    private UploadManager uploadManager;

    private ChatClientContract.View viewListener;
    private ChatClientContract.ViewPill pillListener;

    private PriorityQueue<ChatMessage> chatsQueue;

    private AtomicBoolean chatsAllowed;

    private CompositeDisposable disposables;

    private String maxId;
    private String channelName;
    private String chatId;
    private boolean canLoadMore;

    /**
     * Constructor for the chat client
     *
     * @param chatService   the chatservice
     * @param usersService  service for getting and setting the users
     * @param uploadManager manager for uploading the files
     * @param ablyClient    client for binding to ably
     * @param viewListener  the rxjavalistener
     */
    public ChatClient(ChatService chatService,
                      UsersService usersService,
                      UploadManager uploadManager,
                      AblyClient ablyClient,
                      ChatClientContract.View viewListener) {
        this(chatService, usersService, uploadManager, ablyClient, viewListener, null);
    }

    /**
     * Constructor for the chat client
     *
     * @param chatService   the chatservice
     * @param usersService  service for getting and setting the users
     * @param uploadManager manager for uploading the files
     * @param ablyClient    client for binding to ably
     * @param viewListener  the rxjavalistener
     * @param pillListener  the pill listener to user
     */
    public ChatClient(ChatService chatService,
                      UsersService usersService,
                      UploadManager uploadManager,
                      AblyClient ablyClient,
                      ChatClientContract.View viewListener,
                      ChatClientContract.ViewPill pillListener) {
        this.chatService = chatService;
        this.usersService = usersService;
        this.uploadManager = uploadManager;
        this.ablyClient = ablyClient;
        this.viewListener = viewListener;
        this.pillListener = pillListener;

        this.chatsAllowed = new AtomicBoolean(false);
        // Queued chats are ordered by message id, so polling releases the smallest id first;
        // equality used by remove and contains is ChatMessage's own.
        this.chatsQueue = new PriorityQueue<>(1, (lhs, rhs) -> lhs.id.compareTo(rhs.id));
        this.disposables = new CompositeDisposable();
    }

    /**
     * sets the channel name to base our chats / events off of
     *
     * @param channelName the channel name to use
     */
    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    /**
     * Sets the chatId used for creating new chat messages
     *
     * @param chatId the chat id to use
     */
    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    /**
     * Sets the max chat message id to use for loading older chats
     *
     * @param chats the chat list to use
     */
    public void setMaxId(List<ChatMessage> chats) {
        // An empty or null page means no more history; otherwise the last message's id becomes the
        // cursor for the next page.
        canLoadMore = chats != null && !chats.isEmpty();

        if (canLoadMore) {
            maxId = ListUtils.last(chats).getId();
        } else {
            maxId = null;
        }
    }

    /**
     * Sets whether or not we can load more
     *
     * @param canLoadMore bool to indicate it
     */
    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    /**
     * Returns the channel name
     *
     * @return the channel name
     */
    public String getChannelName() {
        return channelName;
    }

    /**
     * Returns the chat id
     *
     * @return the chat id
     */
    public String getChatId() {
        return chatId;
    }

    /**
     * Returns the max id of the list
     *
     * @return max id
     */
    public String getMaxId() {
        return maxId;
    }

    /**
     * Returns whether or not we can load more
     *
     * @return bool to indicate if we can load more
     */
    public boolean isCanLoadMore() {
        return canLoadMore;
    }

    @Override
    public void listenForNewChats() {
        listenForNewChats(Schedulers.computation());
    }

    /**
     * Listens to overall changes to the chat, allows the callee to inject the scheduler for the queued chats timer
     *
     * @param scheduler the scheduler for the interval that releases queued chats
     */
    public void listenForNewChats(Scheduler scheduler) {
        addDisposable(
                ablyClient.<ChatMessage>listenToChannel(getChannelName(), ChatMessage.class)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(pair -> {
                            switch (pair.first) {
                                case AblyClient.CREATE:
                                    // New chats are queued, not shown, until the one-per-second
                                    // timer releases them while feeding is allowed.
                                    chatsQueue.add(pair.second);
                                    break;
                                case AblyClient.UPDATE:
                                    updateChatMessage(pair.second);
                                    break;
                                case AblyClient.DESTROY:
                                    destroyChatMessage(pair.second);
                                    break;
                            }

                            // The pill count is the number of chats still waiting in the queue.
                            if (pillListener != null) {
                                pillListener.onPillChangedMessages(chatsQueue.size());
                            }
                        }, viewListener::onError)
        );

        addDisposable(
                ChatMessage.stream.observeOn(AndroidSchedulers.mainThread())
                        .filter(action -> {
                            if (action.isCreate()) {

                                ChatMessage message = action.getVal();

                                // Only locally created messages for the current chat id are shown
                                // directly, bypassing the queue.
                                if (chatId != null && chatId.equals(message.getChatId())) {
                                    return true;
                                }
                            }

                            return false;
                        }).subscribe(id -> {
                    viewListener.onNewChat(id.getVal());
                }, viewListener::onError)
        );

        addDisposable(
                Observable.interval(1, TimeUnit.SECONDS, scheduler)      // release queued chats one per second
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(delta -> chatsAllowed.get())
                        .filter(p -> !chatsQueue.isEmpty())
                        .subscribe(p -> {
                            viewListener.onNewChat(chatsQueue.poll());

                            if (pillListener != null) {
                                pillListener.onPillChangedMessages(chatsQueue.size());
                            }
                        })
        );

        addDisposable(
                ablyClient.listenToConnection().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(viewListener::onConnectionChanged)
        );
    }

    @Override
    public void listenForPresence() {
        addDisposable(
                ablyClient.listenToPresence(chatId).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(presence -> {
                            if (pillListener != null) {
                                pillListener.onPillChangedMembers(presence);
                            }
                        }, viewListener::onError)
        );

        addDisposable(
                PresenceClient.stream.observeOn(AndroidSchedulers.mainThread())
                        .subscribe(s -> viewListener.onPresenceChanged())
        );
    }

    @Override
    public void loadMoreChats(boolean reset) {
        if (reset) {
            // Reset clears the cursor and forces a load, so the first page is fetched from the
            // newest end.
            setMaxId(null);
            setCanLoadMore(true);
        }

        if (canLoadMore) {
            addDisposable(
                    chatService.loadChatsForGroup(getChatId(), getMaxId(), null, null)
                            .doOnNext(this::setMaxId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(viewListener::onOldChatsLoaded, viewListener::onError)
            );
        }
    }

    @Override
    public void loadHistory(String since) {
        addDisposable(
                chatService.loadChatsForGroup(chatId, null, since, "asc")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(ListUtils::notEmpty)
                        .subscribe(messages -> {
                            for (ChatMessage m : messages) {
                                // Skips messages already queued so overlapping pages do not
                                // duplicate.
                                if (!chatsQueue.contains(m)) {
                                    chatsQueue.add(m);
                                }

                            }

                            loadHistory(ListUtils.last(messages).getId());
                        }, viewListener::onError)
        );
    }

    @Override
    public void enterChat(boolean debounce) {
        if (!TextUtils.isEmpty(getChannelName())) {
            ablyClient.enterChannel(getChannelName(), getCachedUser(), debounce);

            viewListener.logEvent("chat_enter", new HashMap<>());
        }
    }

    @Override
    public void leaveChat(boolean debounce) {
        if (!TextUtils.isEmpty(getChannelName())) {
            ablyClient.leaveChannel(getChannelName(), getCachedUser(), debounce);

            viewListener.logEvent("chat_leave", new HashMap<>());
        }
    }

    @Override
    public void sendChat(String message,
                         String directUrl,
                         File media) {
        // Flushes every queued chat to the view before sending, so the user's own message appears
        // after them. They go in id order, as the timer releases them; the queue's own iteration
        // order is not sorted.
        if (!chatsQueue.isEmpty()) {

            List<ChatMessage> queued = new ArrayList<>(chatsQueue);
            Collections.sort(queued, chatsQueue.comparator());
            viewListener.onNewChatsLoaded(queued);

            chatsQueue.clear();
        }

        List<String> uploadIds = new ArrayList<>();
        if (media != null) {
            String id = uploadManager.addUpload(media);
            uploadIds.add(id);
        }

        // A random UUID identifies the outgoing message; the media upload id, if any, is linked
        // through uploadIds.
        UploadManager.ChatMessageContainer container = new UploadManager.ChatMessageContainer(UUID.randomUUID().toString(),
                uploadIds, directUrl, getCachedUser().id, getChatId(), message);

        uploadManager.addUploadContainer(container);

        viewListener.logEvent("create_chat_message", new HashMap<>());
    }

    @Override
    public void reportChat(ChatMessage chat, int index) {
        addDisposable(
                chatService.reportChat(getChatId(), chat)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(s -> viewListener.onChatReported(s, index), e -> viewListener.onError(e))
        );

        viewListener.logEvent("report_chat_message", new HashMap<>());
    }

    @Override
    public void feedChats(boolean feed) {
        chatsAllowed.set(feed);
    }

    /**
     * Returns the cached current user
     *
     * @return cached user
     */
    private User getCachedUser() {
        // Blocking call; callers on the main thread wait for it.
        return usersService.getCurrentUserBlocking(true);
    }

    /**
     * Handles updating a chat message
     */
    private void updateChatMessage(ChatMessage message) {
        // A queued message is replaced in place so the update shows when it is released; otherwise
        // the view updates its shown copy.
        if (chatsQueue.remove(message)) {
            chatsQueue.add(message);
        } else {
            viewListener.onUpdatedChat(message);
        }
    }

    /**
     * Destroys a chat message
     */
    private void destroyChatMessage(ChatMessage message) {
        // A queued message is just dropped; only an already-shown one is removed from the view.
        if (!chatsQueue.remove(message)) {
            viewListener.onRemovedChat(message);
        }
    }

    public void addDisposable(Disposable d) {
        disposables.add(d);
    }

    public void clearDisposables() {
        disposables.clear();
    }
}
