/*
 * Shows a group's chat as a newest-first list inside a ZeroStateLayout, acting as the view for a
 * GroupChatContract presenter. onCreateView binds views, injects dependencies, attaches the
 * presenter with the group id from the arguments, builds the adapter and starts the connection
 * indicator. The presenter then drives the flow: onGroupLoaded decides access and connects,
 * onChatRoomLoaded starts the listeners, and later callbacks add, update or remove messages in the
 * adapter. Page visibility and connection state feed two replay subjects, which are combined so
 * the host activity's connection banner shows only while the chat is visible and disconnected.
 * onStop leaves the chat and clears keep-screen-on.
 */
package com.pelbetra.base.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.activities.GroupViewActivity;
import com.pelbetra.base.adapters.GroupChatAdapter;
import com.pelbetra.base.adapters.delegates.AbstractGroupChatDelegate;
import com.pelbetra.base.contracts.GroupChatContract;
import com.pelbetra.base.models.ChatMessage;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.UrlMeta;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.UrlUtils;
import com.pelbetra.base.utils.realtime.PresenceClient;
import com.pelbetra.base.views.EndlessRecyclerView;
import com.pelbetra.base.views.HoneyToast;
import com.pelbetra.base.views.LinkedTextView;
import com.pelbetra.base.views.ZeroStateLayout;
import com.pelbetra.base.views.touchhelpers.ChatTouchCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.ReplaySubject;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * It is the presenter's view, the adapter rows' interaction callback and the endless list's
 * load-more listener at once.
 */
public class GroupChatFragment extends InjectedFragment<GroupChatContract.Presenter> implements
        AbstractGroupChatDelegate.OnChatInteraction, EndlessRecyclerView.OnLoadMoreListener,
        GroupChatContract.View {

    private static final String TAG = "GroupChatFragment";
    private static final String EXTRA_GROUP_ID = "GroupChatFragment.extra_group_id";

    @BindView(R.id.fragment_group_chat_gradient)
    protected View viewGradient;
    @BindView(R.id.fragment_group_chat_zero_state_layout)
    protected ZeroStateLayout zeroStateLayout;

    /**
     * Replay subjects hand every earlier value to a later subscriber, so a visibility hint pushed
     * before setUpConnectionIndicator subscribes is still seen. combineLatest emits only after
     * both subjects have emitted at least once.
     */
    protected ReplaySubject<Boolean> connectionSubject = ReplaySubject.create();
    protected ReplaySubject<Boolean> visibilitySubject = ReplaySubject.create();

    @Inject
    protected PresenceClient presence;

    private GroupChatAdapter adapter;
    /**
     * The row whose options were last shown; it is null until the first showingOptionsFor call.
     */
    private Integer oldPosition;

    public static GroupChatFragment newInstance(String groupId) {
        GroupChatFragment fragment = new GroupChatFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_GROUP_ID, groupId);
        fragment.setArguments(args);
        return fragment;
    }

    public GroupChatFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_chat, container, false);
        ButterKnife.bind(this, view);
        // Injection must come before the presenter is used on the next line, since the presenter
        // field is filled here.
        getViewComponent().inject(this);
        presenter.onViewAttached(this, getArguments().getString(EXTRA_GROUP_ID));
        setUpRecycler();
        setUpConnectionIndicator();
        return view;
    }

    @Override
    public void onStop() {
        presenter.leaveChat(true);
        if (getActivity() != null) getActivity().getWindow()
                .clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onStop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // This feeds the connection-indicator stream together with the header events below.
        visibilitySubject.onNext(isVisibleToUser);

        if (isVisibleToUser && getActivity() instanceof GroupViewActivity)
            ((GroupViewActivity) getActivity()).getChatPill().setDetailed(true);
    }

    ///////////////////
    // Header Events //
    ///////////////////

    public void onHeaderVisibilityChanged(boolean expanded) {
        // The chat counts as visible only while the header is collapsed, so expanding it pushes
        // false and hides the connection banner.
        visibilitySubject.onNext(!expanded);
    }

    public void onHeaderCollapsed(boolean collapsed) {
        viewGradient.setVisibility(collapsed ? View.GONE : View.VISIBLE);
        // Passes true while the header is expanded and false once it is collapsed.
        presenter.feedChats(!collapsed);
    }

    /////////////
    // Actions //
    /////////////

    public void onSubmitChat(String uuid, String body, String mediaUrl, File mediaFile) {
        presenter.sendChat(body, mediaUrl, mediaFile);
    }

    public void onExpandTop() {
        // Starts a smooth scroll at once, then after 100 ms finishes with smoothToTop and expands
        // the header through the host activity.
        zeroStateLayout.getRecyclerView().smoothScrollToPosition(0);

        zeroStateLayout.postDelayed(() -> {
            zeroStateLayout.getRecyclerView().smoothToTop();
            if (getActivity() instanceof GroupViewActivity)
                ((GroupViewActivity) getActivity()).expandHeader(1);
        }, 100);
    }

    ////////////////////////////
    // GroupChatContract.View //
    ////////////////////////////

    @Override
    public void onGroupLoaded(Group group) {
        // A real member or any OPEN or GATED group counts as access, so a non-member viewing an
        // OPEN group still connects and sees chats.
        boolean isMember = group.isMember() || group.getGroupType() == Group.Type.OPEN ||
                group.getGroupType() == Group.Type.GATED;

        if (isMember) {
            presenter.connectToChatRoom(group.id);
            presenter.enterChat(false);
            // Item 0 is the newest message in the newest-first list, and its id is the starting
            // point for loadHistory when the adapter already holds messages.
            if (adapter != null && adapter.getItemCount() > 0)
                presenter.loadHistory(adapter.getItem(0).getId());
            if (getActivity() != null)
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        String emptyMessage = (isMember)
                ? getString(R.string.fragment_group_chat_no_chats)
                : getString(R.string.fragment_group_chat_no_access, group.getName());

        zeroStateLayout.setEmptyMessage(emptyMessage);

        // With access, the layout shows INITIAL_LOADING until onChatRoomLoaded switches it to
        // LOADING; without access, it shows EMPTY with a no-access message naming the group.
        ZeroStateLayout.State state = (isMember)
                ? ZeroStateLayout.State.INITIAL_LOADING
                : ZeroStateLayout.State.EMPTY;

        zeroStateLayout.setState(state);
    }

    @Override
    public void onConnectionChanged(boolean connected) {
        connectionSubject.onNext(connected);
    }

    @Override
    public void onChatRoomLoaded() {
        presenter.listenForNewChats();
        presenter.listenForPresence();
        presenter.enterChat(true);
        zeroStateLayout.setState(ZeroStateLayout.State.LOADING);
    }

    @Override
    public void onOldChatsLoaded(List<ChatMessage> chats) {
        // Older pages go to the end of the list, and clearing the loading-more flag lets the
        // endless list request the next page.
        adapter.addAll(chats);
        zeroStateLayout.getRecyclerView().setLoadingMore(false);
    }

    @Override
    public void onNewChatsLoaded(Collection<ChatMessage> chatMessages) {
        // Each message is inserted at index 0 in turn, so the last one in the collection ends on
        // top; for example, [a, b] gives b, a, followed by the older rows.
        for (ChatMessage chatMessage : chatMessages)
            adapter.add(0, chatMessage);
        onExpandTop();
    }

    @Override
    public void onNewChat(ChatMessage chatMessage) {
        // Adapter assumes Desc order - new messages must be added to beginning
        adapter.add(0, chatMessage);
        onExpandTop();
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
        // The confirmation toast uses the cached community's accent color, and then the reported
        // row is replaced with the returned message.
        HoneyToast
                .makeText(this, R.string.fragment_group_chat_reported)
                .withGravity(Gravity.CENTER)
                .withBackgroundColor(presenter.getCachedCommunity().getAccentColor())
                .withShadow(true)
                .show();

        adapter.set(position, chatMessage);
    }

    @Override
    public void onPresenceChanged() {
        adapter.setPresence(zeroStateLayout.getRecyclerView());
    }

    @Override
    public void onPillChangedMessages(int messages) {
        // Only whether there are messages is passed on; for example, 3 becomes true and 0 becomes
        // false.
        if (getActivity() instanceof GroupViewActivity) {
            ((GroupViewActivity) getActivity()).getChatPill().setMessages(messages != 0);
        }
    }

    @Override
    public void onPillChangedMembers(int members) {
        if (getActivity() instanceof GroupViewActivity) {
            ((GroupViewActivity) getActivity()).getChatPill().setMembers(members);
        }
    }

    @Override
    public void logEvent(String id, Map<String, Object> params) {
        presenter.logEvent(id, params);
    }

    ///////////////////////
    // Chat Interactions //
    ///////////////////////

    @Override
    public void onChatMediaClicked(ChatMessage chatMessage) {
        // Only the "image" and "video" types open a fullscreen activity; any other type does
        // nothing.
        switch (chatMessage.getType()) {
            case "image":
                startActivity(IntentFactory.fullscreenImage(getContext(), chatMessage.getMedia()));
                break;
            case "video":
                startActivity(IntentFactory.fullscreenVideo(getContext(), chatMessage.getMedia()));
                break;
        }
    }

    @Override
    public void onChatUrlClicked(LinkedTextView.ClickableUrlSpan urlSpan, UrlMeta urlMeta) {
        UrlUtils.openUrl(getContext(), urlSpan.getUrl());
    }

    @Override
    public void onChatUrlClicked(String url) {
        UrlUtils.openUrl(getContext(), url);
    }

    @Override
    public void onChatReplyClicked(ChatMessage chatMessage, int position) {
        adapter.notifyItemChanged(position);
        if (getActivity() instanceof GroupViewActivity)
            ((GroupViewActivity) getActivity()).fillCommentBar(chatMessage.getUser());

        // The analytics event carries only the id of the message being replied to.
        HashMap<String, Object> prms = new HashMap<>();
        prms.put("chat_message_id", chatMessage.getId());
        presenter.logEvent("reply_chat_message", prms);
    }

    @Override
    public void onChatReportClicked(ChatMessage chatMessage, int position) {
        presenter.reportChat(chatMessage, position);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onChatProfileClicked(ChatMessage chatMessage) {
        startActivity(IntentFactory.user(getContext(), chatMessage.getUser().getId()));
    }

    @Override
    public void showingOptionsFor(int position) {
        // When another row shows options, the old row is redrawn first. A one-shot scroll listener
        // then redraws the current row on the next scroll-state change and removes itself.
        if (oldPosition != null && oldPosition != position)
            adapter.notifyItemChanged(oldPosition);
        oldPosition = position;
        zeroStateLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                adapter.notifyItemChanged(position);
                zeroStateLayout.getRecyclerView().removeOnScrollListener(this);
            }
        });
    }

    @Override
    public void onCopyText(ChatMessage chatMessage, int position) {
        if (getContext() != null) {
            // The body is copied as plain text with a null label. The row is redrawn even when no
            // context is available.
            ClipboardManager clipboard = ((ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE));
            ClipData clip = ClipData.newPlainText(null, chatMessage.getBody());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getContext(), getString(R.string.copied_to_clipboard), Toast.LENGTH_SHORT).show();
        }
        adapter.notifyItemChanged(position);
    }

    ////////////////////////////
    // EndlessRecyclerView Interactions //
    ////////////////////////////

    @Override
    public void onLoadMore() {
        // This flag is cleared again in onOldChatsLoaded.
        zeroStateLayout.getRecyclerView().setLoadingMore(true);
        presenter.loadMoreChats(false);
    }

    ////////////////////////
    // Setup & Interactions //
    ////////////////////////

    private void setUpRecycler() {
        // The adapter survives view recreation: it is built only once, when a context exists, and
        // is reattached to each new recycler.
        if (adapter == null && getContext() != null) {
            Community community = presenter.getCachedCommunity();
            User user = presenter.getCachedUser();

            adapter = new GroupChatAdapter(getContext(), community, user, presence, this, 7);
        }
        if (adapter != null) {
            zeroStateLayout.getRecyclerView().setAdapter(adapter);
            zeroStateLayout.getRecyclerView().setOnLoadMoreListener(this);

            // A new ItemTouchHelper is attached on each call, driven by a ChatTouchCallback over
            // the same adapter.
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ChatTouchCallback(adapter));
            itemTouchHelper.attachToRecyclerView(zeroStateLayout.getRecyclerView());
        }
    }

    private void setUpConnectionIndicator() {
        // The banner shows only when the chat is visible and not connected; for example, visible
        // true and connected false gives true. An error becomes a final false, which hides the
        // banner.
        Observable.combineLatest(visibilitySubject, connectionSubject, (v, c) -> v && !c)
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable.just(false))
                .subscribe(visible -> {
                    if (getActivity() instanceof GroupViewActivity) {
                        ((GroupViewActivity) getActivity()).getConnection()
                                .setVisibility(visible ? View.VISIBLE : View.GONE);
                    }
                });
    }
}
