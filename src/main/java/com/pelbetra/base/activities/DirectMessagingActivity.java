/*
 * Hosts one direct message conversation. onCreate picks the presenter attach to make: by
 * conversation id, by user ids from the intent or saved state, or after the picker returns. Only
 * after that attach is the list adapter built. The presenter calls back through the View methods,
 * and the first onChatUserLoaded sets chatUser and starts the listeners. A non-null chatUser is
 * what lets onStart and onStop enter and leave the chat. Incoming messages are inserted at index
 * 0, older pages are passed to addAll, and the message bar sends text, a gif or media through
 * presenter.sendChat.
 */
package com.pelbetra.base.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbetra.base.R;
import com.pelbetra.base.adapters.GroupChatAdapter;
import com.pelbetra.base.adapters.delegates.AbstractGroupChatDelegate;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.contracts.DirectMessagingContract;
import com.pelbetra.base.databinding.ActivityDirectMessagingBinding;
import com.pelbetra.base.models.ChatMessage;
import com.pelbetra.base.models.ChatUser;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.UrlMeta;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.AutocompletePresenter;
import com.pelbetra.base.rx.Camera;
import com.pelbetra.base.rx.Gallery;
import com.pelbetra.base.rx.ReadExternalStoragePermission;
import com.pelbetra.base.rx.Video;
import com.pelbetra.base.rx.VideoTrimmer;
import com.pelbetra.base.services.SearchService;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.UrlUtils;
import com.pelbetra.base.utils.realtime.PresenceClient;
import com.pelbetra.base.views.CommentBarView;
import com.pelbetra.base.views.LinkedTextView;
import com.pelbetra.base.views.ZeroStateLayout;
import com.pelbetra.base.views.touchhelpers.ChatTouchCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * One direct message conversation. Opened with the id of a conversation, or with the ids of the
 * users to talk to; with no ids at all it first asks for them with the user picker sheet. Messages
 * are held newest first, as in the group chat.
 */
public class DirectMessagingActivity extends InjectedActivity<DirectMessagingContract.Presenter>
    implements DirectMessagingContract.View, AbstractGroupChatDelegate.OnChatInteraction,
    CommentBarView.CommentBarActions {

  private static final String TAG = "DirectMessagingActivity";

  // Extras
  public static final String EXTRA_CHAT_USER_ID = "DirectMessagingActivity.extra_chat_user_id";
  public static final String EXTRA_USER_IDS = "DirectMessagingActivity.extra_user_ids";

  /**
   * Only this request code is handled here; every other result is passed to the media helpers.
   */
  private static final int REQUEST_PICK_USERS = 9;

  // Set by DirectMessagingActivity_MembersInjector, so these must stay visible to this package.
  @Inject PresenceClient presence;
  @Inject Config config;
  @Inject SearchService searchService;

  protected ActivityDirectMessagingBinding binding;

  private GroupChatAdapter adapter;
  /**
   * Null until the presenter's first onChatUserLoaded. It guards the enter and leave calls and the
   * settings button.
   */
  private ChatUser chatUser;
  /**
   * Position of the row last shown with options, so that opening another row's options can redraw
   * and close it.
   */
  private Integer oldPosition;
  /**
   * Ids chosen in the picker, kept across recreation so the picker is not shown again.
   */
  private ArrayList<String> pickedUserIds;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection comes before the authorization check. That check returns early and leaves binding
    // null, which onDestroy and onError test for.
    getViewComponent().inject(this);
    if (!isAuthorized()) return;

    binding = ActivityDirectMessagingBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    // The keyboard pushes the message bar up instead of covering it.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    setUpView();

    String chatUserId = getIntent().getStringExtra(EXTRA_CHAT_USER_ID);
    List<String> userIds = getIntent().getStringArrayListExtra(EXTRA_USER_IDS);
    // Intent ids come first; saved ids only matter when the activity was started with none, that
    // is, after the picker. Assigning pickedUserIds as well means they are saved again on the next
    // save.
    if ((userIds == null || userIds.isEmpty()) && savedInstanceState != null) {
      userIds = pickedUserIds = savedInstanceState.getStringArrayList(EXTRA_USER_IDS);
    }
    // A conversation id wins over user ids. setUpRecycler runs only after an attach, so the picker
    // path builds the list later, in onActivityResult.
    if (chatUserId != null) {
      presenter.onViewAttached(this, chatUserId);
      setUpRecycler();
    } else if (userIds != null && !userIds.isEmpty()) {
      presenter.onViewAttached(this, userIds);
      setUpRecycler();
    } else {
      // A new conversation: who it is with comes back from the picker.
      startActivityForResult(IntentFactory.chatPicker(this), REQUEST_PICK_USERS);
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    // On first entry chatUser is still null, so entering happens in onChatUserLoaded with
    // enterChat(false). This call covers coming back to the screen.
    if (chatUser != null) presenter.enterChat(true);
  }

  @Override
  protected void onStop() {
    // Leaving the screen exits the chat, as the group chat does.
    if (chatUser != null) presenter.leaveChat(true);
    super.onStop();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Tells the message bar its view is gone. This is skipped when onCreate never built the
    // layout.
    if (binding != null) binding.activityDirectMessagingCommentBar.onViewDestroyed();
  }

  @Override
  protected void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    // Only ids from the picker are saved, since intent extras survive recreation by themselves.
    if (pickedUserIds != null) outState.putStringArrayList(EXTRA_USER_IDS, pickedUserIds);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == REQUEST_PICK_USERS) {
      // A cancelled pick or missing data counts as no users.
      List<String> userIds = (resultCode == RESULT_OK && data != null)
          ? data.getStringArrayListExtra(UserPickerSheetActivity.USER_IDS)
          : null;
      // Nobody picked means no conversation to open.
      if (userIds == null || userIds.isEmpty()) {
        finish();
      } else {
        // Copied into an ArrayList because putStringArrayList in onSaveInstanceState needs that
        // type.
        pickedUserIds = new ArrayList<>(userIds);
        presenter.onViewAttached(this, userIds);
        setUpRecycler();
      }
      return;
    }
    // Media picked for the message bar.
    Camera.onActivityResult(requestCode, resultCode, data);
    Video.onActivityResult(requestCode, resultCode, data);
    VideoTrimmer.onActivityResult(requestCode, resultCode, data);
    Gallery.onActivityResult(requestCode, resultCode, data);
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode,
                                         @NonNull String[] permissions,
                                         @NonNull int[] grantResults) {
    // Only the request code is forwarded to the storage permission helper, not the grant results.
    ReadExternalStoragePermission.onRequestPermissionsResult(requestCode);
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  // --------------------------------------- //
  //        DirectMessagingContract.View     //
  // --------------------------------------- //

  @Override
  public void onChatUserLoaded(ChatUser chatUser) {
    // The first load starts listening; later loads (the stream's updates) only refresh the header.
    boolean first = this.chatUser == null;
    this.chatUser = chatUser;

    // Loading is over once the conversation is known, and settings can open now that its users are
    // known.
    binding.activityDirectMessagingProgressView.setVisibility(View.GONE);
    binding.activityDirectMessagingTitle.setText(buildTitle(chatUser));
    binding.activityDirectMessagingSettings.setVisibility(View.VISIBLE);

    if (first) {
      presenter.listenForNewChats();
      presenter.listenForPresence();
      presenter.enterChat(false);
      // Logged once per screen instance, on the first load only.
      presenter.logEvent("direct_message_viewed", new HashMap<>());
    }
  }

  @Override
  public void onChatUserArchived() {
    // The conversation was archived, for example from its settings screen, so nothing is left to
    // show.
    finish();
  }

  @Override
  public void onConnectionChanged(boolean connected) {
    // The offline banner shows only while disconnected.
    binding.activityDirectMessagingConnection.setVisibility(connected ? View.GONE : View.VISIBLE);
  }

  @Override
  public void onOldChatsLoaded(List<ChatMessage> chats) {
    adapter.addAll(chats);
    // Clears the loading flag that the load-more listener set before asking for this page.
    zeroStateLayout().getRecyclerView().setLoadingMore(false);
    zeroStateLayout().drawEmptyIfApplicable();
  }

  @Override
  public void onNewChatsLoaded(Collection<ChatMessage> chatMessages) {
    // Each is inserted at index 0, so the last one in the collection ends up on top.
    for (ChatMessage chatMessage : chatMessages) adapter.add(0, chatMessage);
    onNewMessages();
  }

  @Override
  public void onNewChat(ChatMessage chatMessage) {
    // The adapter holds messages newest first.
    adapter.add(0, chatMessage);
    onNewMessages();
  }

  @Override
  public void onUpdatedChat(ChatMessage chatMessage) {
    adapter.update(chatMessage);
  }

  @Override
  public void onRemovedChat(ChatMessage chatMessage) {
    adapter.remove(chatMessage);
  }

  @Override
  public void onChatReported(ChatMessage chatMessage, int position) {
    // The position is the one reportChat was given from the report click, so the reported copy
    // replaces that row.
    adapter.set(position, chatMessage);
  }

  @Override
  public void onPresenceChanged() {
    adapter.setPresence(zeroStateLayout().getRecyclerView());
  }

  @Override
  public void logEvent(String id, Map<String, Object> params) {
    presenter.logEvent(id, params);
  }

  @Override
  public void onError(Throwable error) {
    // The base class handles the error first. Then the spinners stop and the error state is drawn
    // if the list calls for it.
    super.onError(error);
    // binding is null when onCreate returned for lack of authorization.
    if (binding != null) {
      binding.activityDirectMessagingProgressView.setVisibility(View.GONE);
      zeroStateLayout().getRecyclerView().setLoadingMore(false);
      zeroStateLayout().drawErrorIfApplicable();
    }
  }

  // --------------------------------------- //
  //            Chat interactions            //
  // --------------------------------------- //

  @Override
  public void onChatProfileClicked(ChatMessage chatMessage) {
    startActivity(IntentFactory.user(this, chatMessage.getUser().getId()));
  }

  @Override
  public void onChatMediaClicked(ChatMessage chatMessage) {
    // Types other than "image" and "video" are ignored.
    switch (chatMessage.getType()) {
      case ChatMessage.TYPE_IMAGE:
        startActivity(IntentFactory.fullscreenImage(this, chatMessage.getMedia()));
        break;
      case ChatMessage.TYPE_VIDEO:
        startActivity(IntentFactory.fullscreenVideo(this, chatMessage.getMedia()));
        break;
    }
  }

  @Override
  public void onChatReplyClicked(ChatMessage chatMessage, int position) {
    // Redraws the row, which closes its options, before opening the reply field with the author's
    // display name.
    adapter.notifyItemChanged(position);
    binding.activityDirectMessagingCommentBar.showReplyField(chatMessage.getUser().getUsernameDisplay());

    Map<String, Object> params = new HashMap<>();
    params.put("chat_message_id", chatMessage.getId());
    presenter.logEvent("reply_chat_message", params);
  }

  @Override
  public void onChatReportClicked(ChatMessage chatMessage, int position) {
    presenter.reportChat(chatMessage, position);
    // Reporting starts first. The redraw closes the options row without waiting for
    // onChatReported.
    adapter.notifyItemChanged(position);
  }

  @Override
  public void onCopyText(ChatMessage chatMessage, int position) {
    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    // The clip label is null; only the message body is copied.
    clipboard.setPrimaryClip(ClipData.newPlainText(null, chatMessage.getBody()));
    Toast.makeText(this, getString(R.string.copied_to_clipboard), Toast.LENGTH_SHORT).show();
    // Closes the options row.
    adapter.notifyItemChanged(position);
  }

  @Override
  public void onChatUrlClicked(String url) {
    UrlUtils.openUrl(this, url);
  }

  @Override
  public void onChatUrlClicked(LinkedTextView.ClickableUrlSpan urlSpan, UrlMeta urlMeta) {
    UrlUtils.openUrl(this, urlSpan.getUrl());
  }

  @Override
  public void showingOptionsFor(int position) {
    // Only one row shows its options at a time; the first scroll closes them.
    if (oldPosition != null && oldPosition != position) adapter.notifyItemChanged(oldPosition);
    // oldPosition unboxes against the int, so the test above compares values, and null means no
    // row had options yet. This row is remembered next.
    oldPosition = position;
    // A one-shot listener: the first scroll state change redraws the row captured here and then
    // removes itself, so each call adds exactly one.
    zeroStateLayout().getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        adapter.notifyItemChanged(position);
        zeroStateLayout().getRecyclerView().removeOnScrollListener(this);
      }
    });
  }

  // --------------------------------------- //
  //               Message bar               //
  // --------------------------------------- //

  @Override
  public void onSelectMediaAnalytics(int resId) {
    // Only the gif button is logged; the other media buttons log nothing.
    if (resId == R.id.view_comment_bar_btn_gif) presenter.logEvent("giphy_viewed", new HashMap<>());
  }

  @Override
  public void onSubmitPost(String replyToPostId, String postBody, String gifUrl, File mediaFile) {
    presenter.sendChat(postBody, gifUrl, mediaFile);
    // afterPost runs straight after the message is handed to the presenter.
    binding.activityDirectMessagingCommentBar.afterPost();
  }

  // --------------------------------------- //
  //                 HELPERS                 //
  // --------------------------------------- //

  private ZeroStateLayout zeroStateLayout() {
    return binding.activityDirectMessagingZeroState;
  }

  private void onNewMessages() {
    zeroStateLayout().drawEmptyIfApplicable();
    // Position 0 holds the newest message, so this scrolls to what just arrived.
    zeroStateLayout().getRecyclerView().smoothScrollToPosition(0);
  }

  /**
   * The names of everyone in the conversation but the current user, e.g. "Ann, Bob".
   */
  private CharSequence buildTitle(ChatUser chatUser) {
    // A copy, so removing the current user leaves the conversation's own list untouched. A missing
    // chat or user list gives an empty title.
    List<User> others = new ArrayList<>();
    if (chatUser.getChat() != null && chatUser.getChat().getUsers() != null) {
      others.addAll(chatUser.getChat().getUsers());
    }
    // Removes the first entry equal to the cached user, by User.equals.
    others.remove(presenter.getCachedUser());

    StringBuilder title = new StringBuilder();
    for (User user : others) {
      // A separator goes before every name but the first, so three names get two separators and
      // one name gets none.
      if (title.length() > 0) title.append(getString(R.string.comma));
      title.append(user.getUsernameDisplay());
    }
    return title;
  }

  private void setUpView() {
    // setUpView runs before any attach, so it relies on the presenter's cached community being
    // available already.
    Community community = presenter.getCachedCommunity();

    binding.activityDirectMessagingConnection.setVisibility(View.GONE);
    binding.activityDirectMessagingProgressView.setVisibility(View.VISIBLE);

    // Settings open once the conversation is known, since they need its users.
    binding.activityDirectMessagingSettings.setVisibility(View.INVISIBLE);
    binding.activityDirectMessagingSettings.setOnClickListener(v -> {
      if (chatUser != null) {
        presenter.logEvent("direct_message_settings_open", new HashMap<>());
        // The settings screen is given the conversation's user ids, not its conversation id.
        startActivity(IntentFactory.chatSettings(this, chatUser.getChat().getUserIds()));
      }
    });

    CommentBarView commentBar = binding.activityDirectMessagingCommentBar;
    // The accent colour is passed for both colour arguments.
    commentBar.setUpView(this, config, new AutocompletePresenter(searchService),
        community.getAccentColor(), community.getAccentColor(), CommentBarView.InputType.CHAT);
    // Uses the full screen width, as the group chat's bar does.
    commentBar.setUpAnimations(Resources.getSystem().getDisplayMetrics().widthPixels);
    commentBar.setUpListener(this);
    // The bar shows upload progress from the presenter's upload manager.
    commentBar.subscribeProgress(presenter.getUploadManager());

    zeroStateLayout().setEmptyMessage(getString(R.string.activity_direct_messaging_no_messages));
    // Starts in the initial loading state; the empty message is drawn later by
    // drawEmptyIfApplicable.
    zeroStateLayout().setState(ZeroStateLayout.State.INITIAL_LOADING);
  }

  private void setUpRecycler() {
    // Built once; the picker path and the direct paths both end here.
    if (adapter == null) {
      // Rows offer the reply and copy-text options, combined as bit flags.
      adapter = new GroupChatAdapter(this, presenter.getCachedCommunity(), presenter.getCachedUser(), presence, this,
          GroupChatAdapter.OPTIONS_FLAG_REPLY | GroupChatAdapter.OPTIONS_FLAG_COPY_TEXT);
      zeroStateLayout().getRecyclerView().setAdapter(adapter);
      // The load-more callback marks the list as loading and asks for an older page.
      // onOldChatsLoaded or onError clears the flag again.
      zeroStateLayout().getRecyclerView().setOnLoadMoreListener(() -> {
        zeroStateLayout().getRecyclerView().setLoadingMore(true);
        presenter.loadMoreChats(false);
      });

      // Row swipes are handled by a ChatTouchCallback over the same adapter.
      ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ChatTouchCallback(adapter));
      itemTouchHelper.attachToRecyclerView(zeroStateLayout().getRecyclerView());
    }
  }
}
