package com.pelbetra.base.presenters;

import com.pelbetra.base.contracts.DirectMessagingContract;
import com.pelbetra.base.models.ChatMessage;
import com.pelbetra.base.models.ChatUser;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.network.UploadManager;
import com.pelbetra.base.rx.Action;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.ChatService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.DirectMessagingService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.utils.realtime.AblyClient;
import com.pelbetra.base.utils.realtime.ChatClient;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.joda.time.DateTime;

/**
 * Presenter for a direct message thread; it loads the ChatUser, keeps it in step with
 * ChatUser.stream, and hands chat work to a ChatClient.
 */
public class DirectMessagingPresenter extends BasePresenter<DirectMessagingContract.View> implements DirectMessagingContract.Presenter {
  private DirectMessagingService directMessagingService;
  private CommunitiesService communitiesService;
  private ChatService chatService;
  private UsersService usersService;
  private UploadManager uploadManager;
  private AblyClient ablyClient;
  private ChatUser chatUser;
  private ChatClient chatClient;

  @Inject
  public DirectMessagingPresenter(CommunitiesService communitiesService, DirectMessagingService directMessagingService, ChatService chatService, UsersService usersService, UploadManager uploadManager, AblyClient ablyClient, AnalyticsService analyticsService) {
    this.communitiesService = communitiesService;
    this.directMessagingService = directMessagingService;
    this.chatService = chatService;
    this.usersService = usersService;
    this.uploadManager = uploadManager;
    this.ablyClient = ablyClient;
    this.analyticsService = analyticsService;
  }

  public void onViewAttached(DirectMessagingContract.View view, List<String> users) {
    super.onViewAttached(view);
    initializer(view, directMessagingService.getDirectMessage(users));
  }

  public void onViewAttached(DirectMessagingContract.View view, String id) {
    super.onViewAttached(view);
    initializer(view, directMessagingService.getDirectMessageById(id));
  }

  /**
   * Called after the caller has already attached the view, so the view is attached twice; the
   * ChatClient must exist before the load below calls into it.
   */
  private void initializer(DirectMessagingContract.View view, Flowable<ChatUser> observable) {
    super.onViewAttached(view);

    this.chatClient = new ChatClient(
        chatService,
        usersService,
        uploadManager,
        ablyClient,
        view
    );

    // Follows shared ChatUser updates: UPDATE replaces the local copy, and DESTROY clears it and
    // tells the view the chat was archived.
    addDisposable(
        ChatUser.stream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                (data) -> {
                  switch (data.getKey()) {
                    case UPDATE:  chatUser = data.getVal();
                      break;
                    case DESTROY: chatUser = null;
                      view.onChatUserArchived();
                      break;
                  }
                },
                view::onError
            )
    );

    addDisposable(
        observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext((chatUser) -> {
              this.chatUser = chatUser;
              this.chatClient.setChatId(chatUser.getChat().getId());
              this.chatClient.setChannelName(chatUser.getChat().getChannelName());
              this.chatClient.loadMoreChats(true);
              this.chatClient.feedChats(true);
              // Runs after this.chatUser is set, so the unread-count reset has an id to send.
              resetCount();
            })
            .subscribe(
                view::onChatUserLoaded,
                view::onError
            )
    );
  }

  /**
   * Sends an unread count of zero and publishes the returned ChatUser as an UPDATE. Nothing is
   * sent while chatUser is null.
   */
  public void resetCount() {
    if (chatUser != null) {
      Map<String, String> params = new HashMap<>();
      params.put("chat[unread_count]", "0");
      addDisposable(
          directMessagingService.updateDirectMessage(chatUser.getId(), params)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .flatMap((chatUser) -> {
                return Flowable.just(new Action<ChatUser>(Action.Key.UPDATE, chatUser));
              })
              .subscribe(ChatUser.stream::onNext)
      );
    }
  }

  public void onViewDestroyed() {
    // Clears the client's own subscriptions, which addDisposable does not track, before the base
    // teardown.
    if (chatClient != null) chatClient.clearDisposables();
    super.onViewDestroyed();
  }

  public void listenForNewChats() {
    // Listening starts only once a ChatUser is loaded and allows messaging.
    if (chatClient != null && chatUser != null && chatUser.allowMessaging()) chatClient.listenForNewChats();
  }

  public void listenForPresence() {
    if (chatClient != null && chatUser != null && chatUser.allowMessaging()) chatClient.listenForPresence();
  }

  public void loadMoreChats(boolean initial) {
    if (chatClient != null) chatClient.loadMoreChats(initial);
  }

  @Override
  public void loadHistory(String timestamp) {
    // History needs a chat id, which is set only after the ChatUser has loaded.
    if (chatClient != null && !TextUtils.isEmpty(chatClient.getChatId())) chatClient.loadHistory(timestamp);
  }

  public void enterChat(boolean update) {
    if (chatClient != null) chatClient.enterChat(update);
  }

  public void leaveChat(boolean update) {
    if (chatClient != null) chatClient.leaveChat(update);
  }

  public void sendChat(String message, String attachmentUrl, File attachmentFile) {
    if (chatClient != null && chatUser != null && chatUser.allowMessaging()) {
      chatClient.sendChat(message, attachmentUrl, attachmentFile);
      // Stamps the last message time locally and republishes, so other stream listeners see the
      // update without waiting for the server.
      chatUser.getChat().setLastMessageAt(DateTime.now());
      ChatUser.stream.onNext(new Action<ChatUser>(Action.Key.UPDATE, chatUser));
    } else {
      // Covers three cases: no client, no loaded ChatUser, or messaging turned off.
      view.onError(new Throwable("Messaging not allowed. Update the chat settings to re-enable messaging."));
    }
  }

  public void feedChats(boolean show) {
    if (chatClient != null) chatClient.feedChats(show);
  }

  @Override
  public UploadManager getUploadManager() {
    return this.uploadManager;
  }

  public void reportChat(ChatMessage chat, int index) {}

  @Override
  public User getCachedUser() { return usersService.getCurrentUserBlocking(true); }

  @Override
  public Community getCachedCommunity() { return communitiesService.getCurrentCommunityBlocking(); }

  public void logEvent(String eventName, Map<String, Object> meta) {
    // With null meta nothing is added, and null is passed on as is; chat_id is added only when a
    // ChatUser is loaded.
    if (meta != null) {
      if (chatUser != null) meta.put("chat_id", chatUser.getChatId());
      meta.put("chat_type", "direct_messaging");
      meta.put("user_id", getCachedUser().getId());
    }
    super.logEvent(eventName, meta);
  }
}
