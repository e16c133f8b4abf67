/*
 * Drives the main screen's notification indicator and exposes cached session data.
 * listenForChanges subscribes the view to the shared NotificationCounts.stream, then fetches fresh
 * counts and publishes them into that same stream, so the first subscription delivers them to the
 * view. resetChatNotificationCount publishes the server's reply the same way. Every subscription
 * is registered through addDisposable, and results reach the view on the Android main thread.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.contracts.MainContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.NotificationCounts;
import com.pelbetra.base.models.User;
import com.pelbetra.base.network.UploadManager;
import com.pelbetra.base.rx.Action;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.NotificationCountsService;
import com.pelbetra.base.services.UsersService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {
	private UsersService usersService;
	private CommunitiesService communitiesService;
	private NotificationCountsService notificationCountsService;
	private UploadManager uploadManager;

	@Inject
	public MainPresenter(UsersService usersService,
	                     CommunitiesService communitiesService,
	                     NotificationCountsService notificationCountsService,
	                     UploadManager uploadManager,
	                     AnalyticsService analyticsService) {
		this.usersService = usersService;
		this.communitiesService = communitiesService;
		this.notificationCountsService = notificationCountsService;
		this.uploadManager = uploadManager;
		this.analyticsService = analyticsService;
	}

	public void listenForChanges() {
		// Only UPDATE actions pass, and each carries a NotificationCounts whose activities value
		// goes to the view. This is registered before the fetch below, so this subscriber sees the
		// fetched counts.
		addDisposable(
			NotificationCounts.stream
				.observeOn(AndroidSchedulers.mainThread())
				.filter(Action::isUpdate)
				.map(Action::getVal)
				.map(NotificationCounts::getActivities)
				.subscribe(view::onActivityIndicatorUpdated, view::onError)
		);

		// Network errors go to view.onError rather than stream.onError, so a failed fetch does not
		// terminate the shared stream for other subscribers.
		addDisposable(
			notificationCountsService.getNotificationCounts()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.map(counts -> new Action<>(Action.Key.UPDATE, counts))
				.subscribe(NotificationCounts.stream::onNext, view::onError)
		);
	}

	public void resetChatNotificationCount() {
		// Republishes the counts returned by the chats reset, so the indicator subscription from
		// listenForChanges updates without a separate fetch.
		addDisposable(
			notificationCountsService
				.resetNotificationsCount("chats")
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.map(c -> new Action<>(Action.Key.UPDATE, c))
				.subscribe(NotificationCounts.stream::onNext, view::onError)
		);
	}

  public UploadManager getUploadManager() {
    return uploadManager;
  }

  /**
   * Runs the service's blocking getter on the caller's thread, and getCachedUser does the same.
   */
  public Community getCachedCommunity() {
    return communitiesService.getCurrentCommunityBlocking();
  }

  @Override
  public User getCachedUser() {
    return usersService.getCurrentUserBlocking();
  }
}
