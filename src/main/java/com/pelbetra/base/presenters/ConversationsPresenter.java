/*
 * Lists direct-message conversations page by page and keeps the list in step with pushed chat
 * updates. loadConversations sends maxId as a paging cursor; setMaxId then moves it to the last
 * chat of each page and stops paging when a page comes back empty. reload and setInboxType reset
 * the cursor and start again. The inbox type is shared state: it picks which chats are requested,
 * drops late pages from an earlier type and decides which pushed ChatUser changes reach the view.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.activities.ConversationsPickerSheetActivity.InboxType;
import com.pelbetra.base.contracts.ConversationsContract;
import com.pelbetra.base.models.ChatUser;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.DirectMessagingService;
import com.pelbetra.base.services.UsersService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class ConversationsPresenter extends BasePresenter<ConversationsContract.View>
	implements ConversationsContract.Presenter {

	private final UsersService usersService;
	private final CommunitiesService communitiesService;
	private final DirectMessagingService directMessagingService;

	/**
	 * Id of the last chat in the latest page; it is null for the first request after a reset.
	 */
	private String maxId;
	/**
	 * Turns false once a page arrives empty or null, after which loadConversations does nothing
	 * until reload sets it back.
	 */
	private boolean canLoadMore = true;
	private InboxType inboxType = InboxType.INBOX;


	@Inject
	public ConversationsPresenter(UsersService usersService,
								  CommunitiesService communitiesService,
								  DirectMessagingService directMessagingService,
								  AnalyticsService analyticsService) {

		this.usersService = usersService;
		this.communitiesService = communitiesService;
		this.directMessagingService = directMessagingService;
		this.analyticsService = analyticsService;
	}

	@Override
	public void onViewAttached(ConversationsContract.View view) {

		super.onViewAttached(view);

		addDisposable(ChatUser.stream
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(action -> {
			// Only CREATE and UPDATE are handled; any other key is ignored. A chat reaches the
			// view only when its archived flag matches the shown inbox, so an archived chat
			// updates the list only in ARCHIVE mode.
			switch (action.getKey()) {
				case CREATE:
				case UPDATE:
					ChatUser chatUser = action.getVal();
					boolean showArchived = inboxType == InboxType.ARCHIVE;
					if (chatUser.isArchived() == showArchived) {
						view.onConversationUpdated(chatUser);
					}
					break;
			}
		}));
	}

	@Override
	public void loadConversations(final boolean reset) {

		if (canLoadMore) {
			// The type is captured when the request is made, so the filter can drop a page that
			// arrives after an inbox switch; because setMaxId runs after the filter, a dropped
			// page leaves the cursor untouched.
			final InboxType requestedType = inboxType;
			addDisposable(directMessagingService.getChats(maxId, requestedType == InboxType.ARCHIVE)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.filter(chats -> requestedType == inboxType)
			.doOnNext(this::setMaxId)
			.subscribe(chats -> view.onConversationsLoaded(chats, reset), error -> view.onError(error)));
		}
	}

	@Override
	public void updateArchivedStatus(final ChatUser chatUser, boolean archive) {

		// The same reply handler serves both directions: the chat leaves the current list whether
		// it was archived or unarchived.
		addDisposable((archive ? directMessagingService.archiveDirectMessage(chatUser.getId()) :
		directMessagingService.unarchiveDirectMessage(chatUser.getId()))
		.subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(chat -> view.onConversationRemoved(chat), error -> view.onError(error)));
	}

	@Override
	public void setInboxType(InboxType inboxType) {

		// The type must be set before reload so that the new request and its filter both use it.
		this.inboxType = inboxType;
		reload();
		view.onInboxChanged(inboxType);
	}

	@Override
	public void reload() {

		// The cursor and the paging flag must be reset first, because loadConversations does
		// nothing while canLoadMore is false; reset=true is passed on to onConversationsLoaded.
		maxId = null;
		canLoadMore = true;
		loadConversations(true);
	}

	@Override
	public InboxType getInboxType() {

		return inboxType;
	}

	@Override
	public User getCachedUser() {

		return usersService.getCurrentUserBlocking();
	}

	@Override
	public Community getCachedCommunity() {

		return communitiesService.getCurrentCommunityBlocking();
	}


	private void setMaxId(List<ChatUser> chatUsers) {

		// Example: a page whose last chat id is "c20" sets maxId to "c20" and keeps paging on; an
		// empty or null page sets canLoadMore false and clears maxId.
		canLoadMore = chatUsers != null && !chatUsers.isEmpty();
		if (canLoadMore) {
			maxId = chatUsers.get(chatUsers.size() - 1).getId();
		}
		else {
			maxId = null;
		}
	}
}
