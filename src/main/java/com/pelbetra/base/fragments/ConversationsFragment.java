/*
 * Shows a paged list of chat conversations in a swipe-to-refresh recycler, backed by a presenter
 * that loads pages and pushes changes back through the View callbacks. onCreateView binds views,
 * injects dependencies, attaches itself to the presenter, builds the adapter and recycler, and
 * requests the first page. Later pages come from onLoadMore, and a full reload comes from
 * pull-to-refresh. The recycler's loading-more flag keeps page requests from overlapping, and the
 * refresh spinner decides whether a result replaces the list or extends it. A toolbar picker
 * switches between inbox and archive, which changes the title and the swipe action.
 */
package com.pelbetra.base.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.base.R;
import com.pelbetra.base.activities.ConversationsPickerSheetActivity;
import com.pelbetra.base.adapters.ConversationsAdapter;
import com.pelbetra.base.adapters.delegates.AbstractConversationDelegate;
import com.pelbetra.base.contracts.ConversationsContract;
import com.pelbetra.base.listeners.DrawerListener;
import com.pelbetra.base.models.ChatUser;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.realtime.PresenceClient;
import com.pelbetra.base.views.EndlessRecyclerView;
import com.pelbetra.base.views.ZeroStateLayout;
import com.pelbetra.base.views.touchhelpers.SwipeTextTouchHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ConversationsFragment extends InjectedFragment<ConversationsContract.Presenter> implements ConversationsContract.View, EndlessRecyclerView.OnLoadMoreListener, AbstractConversationDelegate.Listener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Matches the inbox picker's result in onActivityResult to the request started in
     * onInboxOptions.
     */
    private static final int REQUEST_CODE = 5001;

    @Inject protected PresenceClient presence;

    @BindView(R.id.fragment_conversations_zero_state_layout)
    protected ZeroStateLayout zeroStateLayout;
    @BindView(R.id.fragment_conversation_swipe_refresh)
    protected SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.fragment_conversation_toolbar_title)
    protected TextView title;

    protected ConversationsAdapter adapter;

    /**
     * Both helpers are built once and kept; only the one matching the current inbox type is
     * attached at any time.
     */
    protected ItemTouchHelper inboxHelper;
    protected ItemTouchHelper archiveHelper;

    /**
     * Set only when the host activity implements DrawerListener; otherwise onBack does nothing.
     */
    protected DrawerListener drawerListener;

    public static ConversationsFragment newInstance() {
        return new ConversationsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conversations, container, false);
        // Views must be bound before the presenter can call back into them. Injection must come
        // before setUpAdapter, which reads the presenter's cached user and community and the
        // presence client.
        ButterKnife.bind(this, view);

        getViewComponent().inject(this);
        presenter.onViewAttached(this);

        if (getActivity() instanceof DrawerListener) {
            drawerListener = (DrawerListener) getActivity();
        }

        setUpAdapter();
        setUpRecycler();
        setUpSwipeRefresh();

        // Starts in inbox mode, so a swipe archives a conversation until the picker selects
        // another type.
        setUpTouchHelper(ConversationsPickerSheetActivity.InboxType.INBOX);
        // true asks for a fresh first page, which onConversationsLoaded treats as a replace rather
        // than an append.
        presenter.loadConversations(true);

        return view;

    }

    @Override
    public void onStart() {
        super.onStart();

        if (adapter != null) {
            int firstVisible = zeroStateLayout.getRecyclerView().getEndlessLayoutManager().findFirstVisiblePosition();
            int lastVisible = zeroStateLayout.getRecyclerView().getEndlessLayoutManager().findLastVisiblePosition();

            // Rebinds items starting at the first visible position, passing the last visible
            // position as the item count.
            adapter.notifyItemRangeChanged(firstVisible, lastVisible);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Cancelled pickers are ignored; only an OK result for REQUEST_CODE changes the
        // presenter's inbox type.
        if (resultCode == Activity.RESULT_OK ) {

            switch (requestCode) {
                case REQUEST_CODE:
                    String type = data.getStringExtra("ConversationsPickerSheetActivity.extra_inbox_type_result");
                    presenter.setInboxType(ConversationsPickerSheetActivity.InboxType.Companion.fromString(type));
                    break;
            }

        }

    }

    @Override
    public void onConversationsLoaded(List<ChatUser> result, boolean reload) {
        // A result replaces the list when it is an explicit reload or when it answers a
        // pull-to-refresh; otherwise it is appended as the next page.
        if (swipeRefresh.isRefreshing() || reload) {
            adapter.clear();
            swipeRefresh.setRefreshing(false);
        }

        adapter.addAll(result);

        // Clearing the flag here and in onError lets onLoadMore request the next page again.
        zeroStateLayout.getRecyclerView().setLoadingMore(false);
        zeroStateLayout.drawEmptyIfApplicable();
    }

    @Override
    public void onError(Throwable error) {
        super.onError(error);
        swipeRefresh.setRefreshing(false);
        zeroStateLayout.getRecyclerView().setLoadingMore(false);
    }

    @Override
    public void onConversationUpdated(@NonNull ChatUser chatUser) {
        adapter.actualizeListOn(chatUser);
    }

    @Override
    public void onConversationRemoved(@NonNull ChatUser chatUser) {
        adapter.remove(chatUser);
    }

    @Override
    public void onInboxChanged(ConversationsPickerSheetActivity.InboxType type) {
        switch (type) {
            case INBOX:
                title.setText(R.string.fragment_conversations_toolbar_inbox);
                break;
            case ARCHIVE:
                title.setText(R.string.fragment_conversations_toolbar_archive);
                break;
        }

        // Swaps the swipe handler so swipes archive in the inbox and unarchive in the archive.
        setUpTouchHelper(type);

    }

    @OnClick(R.id.fragment_conversation_toolbar_btn_left)
    public void onBack() {
        if (drawerListener != null) drawerListener.drawerVisibility(false, GravityCompat.END);
    }

    @OnClick(R.id.fragment_conversation_toolbar_btn_center)
    public void onInboxOptions() {
        if (getContext() != null) startActivityForResult(IntentFactory.conversationsInboxPicker(getContext(), presenter.getInboxType()), REQUEST_CODE);
    }

    @OnClick(R.id.fragment_conversation_toolbar_btn_right)
    public void onCreateChat() {
        if (getContext() != null) startActivity(IntentFactory.chat(getContext(), new ArrayList<>()));
    }

    @Override
    public void onLoadMore() {
        // Ignores end-of-list signals while a page request is in flight, so only one page load
        // runs at a time.
        if (!zeroStateLayout.getRecyclerView().isLoadingMore()) {
            zeroStateLayout.getRecyclerView().setLoadingMore(true);
            presenter.loadConversations(false);
        }
    }

    @Override
    public void onConversationSelected(@NonNull ChatUser chatUser) {
        if (getContext() != null) getContext().startActivity(IntentFactory.chat(getContext(), chatUser.getChat().getUserIds()));
    }

    @Override
    public void onRefresh() {
        swipeRefresh.setRefreshing(true);
        // The spinner stays on until onConversationsLoaded or onError turns it off. Its state also
        // tells onConversationsLoaded to clear the old list.
        presenter.reload();
    }

    private void setUpAdapter() {
        // Left null when there is no context, and in that case setUpRecycler also skips attaching
        // it.
        if (getContext() != null) adapter = new ConversationsAdapter(getContext(), presenter.getCachedUser(), presenter.getCachedCommunity(), presence, this);
    }

    private void setUpRecycler() {
        if (getContext() != null) {
            zeroStateLayout.getRecyclerView().setAdapter(adapter);
            zeroStateLayout.getRecyclerView().setOnLoadMoreListener(this);
        }
    }

    private void setUpSwipeRefresh() {
        swipeRefresh.setOnRefreshListener(this);
    }

    private void setUpTouchHelper(ConversationsPickerSheetActivity.InboxType type) {
        if (getContext() != null) {

            if (this.inboxHelper == null) {
                // Swiping a row in the inbox marks the conversation at that adapter position as
                // archived and logs the event.
                SwipeTextTouchHelper callback = new SwipeTextTouchHelper(getString(R.string.fragment_conversations_archive), position -> {
                    presenter.updateArchivedStatus(adapter.getItem(position), true);
                    presenter.logEvent("direct_message_archived");
                });
                this.inboxHelper = new ItemTouchHelper(callback);
            }

            if (this.archiveHelper == null) {
                // The archive's swipe does the reverse, marking the conversation at that position
                // as not archived.
                SwipeTextTouchHelper callback = new SwipeTextTouchHelper(getString(R.string.fragment_conversations_unarchive), position -> {
                    presenter.updateArchivedStatus(adapter.getItem(position), false);
                    presenter.logEvent("direct_message_unarchived");
                });
                this.archiveHelper = new ItemTouchHelper(callback);
            }

            // Detaching both helpers first means a type switch never leaves two swipe handlers on
            // the recycler at once.
            inboxHelper.attachToRecyclerView(null);
            archiveHelper.attachToRecyclerView(null);

            switch (type) {
                case INBOX:
                    inboxHelper.attachToRecyclerView(zeroStateLayout.getRecyclerView());
                    break;
                case ARCHIVE:
                    archiveHelper.attachToRecyclerView(zeroStateLayout.getRecyclerView());
                    break;
            }
        }
    }

}
