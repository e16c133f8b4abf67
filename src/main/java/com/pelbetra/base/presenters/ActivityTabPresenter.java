/*
 * Presenter for an activity tab that shows notification counts: while a view is attached it
 * follows the shared NotificationCounts.stream and pushes update values to the view. A reset
 * request publishes the service's new counts back onto that stream rather than to the view
 * directly, so every subscriber to the stream, this presenter included, sees the reset. The cached
 * community and user come from blocking service calls.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.contracts.ActivityTabContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.NotificationCounts;
import com.pelbetra.base.models.User;
import com.pelbetra.base.rx.Action;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.NotificationCountsService;
import com.pelbetra.base.services.UsersService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class ActivityTabPresenter extends BasePresenter<ActivityTabContract.View> implements ActivityTabContract.Presenter {

    private CommunitiesService communitiesService;
    private UsersService usersService;
    private NotificationCountsService notificationCountsService;

    @Inject
    public ActivityTabPresenter(CommunitiesService communitiesService,
                                UsersService usersService,
                                NotificationCountsService notificationCountsService,
                                AnalyticsService analyticsService) {
        this.communitiesService = communitiesService;
        this.usersService = usersService;
        this.notificationCountsService = notificationCountsService;
        this.analyticsService = analyticsService;
    }

    @Override
    public void onViewAttached(ActivityTabContract.View view) {
        // The base attach runs before the stream subscription is added.
        super.onViewAttached(view);
        // Only actions passing isUpdate reach the view, unwrapped by getVal on the main thread;
        // view::onCountUpdated binds the view passed in, not the field.
        addDisposable(NotificationCounts.stream
                .observeOn(AndroidSchedulers.mainThread())
                .filter(Action::isUpdate)
                .map(Action::getVal)
                .subscribe(view::onCountUpdated));
    }

    @Override
    public void resetNotificationCounts(String type) {
        // Work runs on io, then switches to main, so the map and onNext also run on the main
        // thread. The result is tagged UPDATE so it can pass the isUpdate filter in
        // onViewAttached. view::onError is bound immediately, so the field must be non-null here.
        addDisposable(notificationCountsService.resetNotificationsCount(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(notificationCounts -> new Action<>(Action.Key.UPDATE, notificationCounts))
                .subscribe(NotificationCounts.stream::onNext, view::onError));
    }

    @Override
    public Community getCachedCommunity() {
        return communitiesService.getCurrentCommunityBlocking();
    }

    /**
     * As in getCachedCommunity, no scheduler is involved; the call runs on the caller's thread.
     */
    @Override
    public User getCachedUser() {
        return usersService.getCurrentUserBlocking();
    }
}
