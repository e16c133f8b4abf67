/*
 * Drives a user profile screen: it loads one user, records a one-time view event, and runs follow,
 * notification opt-in or opt-out, block, unblock and report requests. onViewAttached must run
 * before loadUser, which must finish before followUser or subscribeToUserNotifications, since both
 * read the loaded user field directly. Requests run on the io scheduler and deliver on the Android
 * main thread; successful follow and load results replace the stored user.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.contracts.UserContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FollowsService;
import com.pelbetra.base.services.UsersService;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class UserPresenter extends BasePresenter<UserContract.View> implements UserContract.Presenter {

    private CommunitiesService communitiesService;

    private UsersService usersService;

    private FollowsService followsService;

    /**
     * The profile last loaded or refreshed; null until loadUser's request succeeds.
     */
    private User user;

    private String userId;

    /**
     * Guards trackUserViewed so the view event is logged once per presenter, even if loadUser runs
     * again.
     */
    private boolean trackedUserViewed;

    /**
     * The signed-in user, read in loadUser so isUserCurrent can mark the viewed profile as the
     * user's own.
     */
    private User currentUser;

    @Inject
    public UserPresenter(CommunitiesService communitiesService, UsersService usersService,
            FollowsService followsService, AnalyticsService analyticsService) {
        this.communitiesService = communitiesService;
        this.usersService = usersService;
        this.followsService = followsService;
        this.analyticsService = analyticsService;
    }

    @Override
    public void onViewAttached(UserContract.View view, String userId) {
        super.onViewAttached(view);
        this.userId = userId;
        // The filter reads this.user when each event arrives, so nothing passes until loadUser has
        // stored a user, and later only events equal to that user reach the view.
        addDisposable(User.stream.filter(setUser -> setUser.equals(this.user))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onUserLoaded, view::onError));
    }

    @Override
    public void loadUser() {
        // Read before the request starts, so the comparison in trackUserViewed already has the
        // signed-in user.
        currentUser = usersService.getCurrentUserBlocking();
        addDisposable(usersService.user(userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> {
                    this.user = user;
                    view.onUserLoaded(user);
                    trackUserViewed(user);
                }, error -> view.onError(error)));
    }

    @Override
    public void followUser() {
        // Unfollows when already following, otherwise follows; andThen then fetches the user again
        // once the change completes, so the view gets the updated state rather than the stale
        // object.
        Completable action = user.isFollowing() ? followsService.unfollow(user) : followsService.follow(user);
        addDisposable(action.andThen(usersService.user(user.id))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> {
                    this.user = user;
                    view.onFollowed(user);
                }, view::onError));
    }

    @Override
    public void subscribeToUserNotifications() {
        // The target state is fixed before the request, so on success the event name, the local
        // flag and the view all use the same value.
        boolean subscribe = !user.isSubscribed();
        Completable notificationCompletable = subscribe ? usersService
                .notificationOptIn(user) : usersService.notificationOptOut(user);
        addDisposable(notificationCompletable
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    trackNotificationSubscription(subscribe);
                    user.setSubscribed(subscribe);
                    view.onSubscribeToNotifications(subscribe);
                }, view::onError));
    }

    @Override
    public void blockUser(User user) {
        // Success needs no view update here; only errors are reported.
        addDisposable(followsService.block(user)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> { }, view::onError));
    }

    @Override
    public void unblockUser(User user) {
        addDisposable(followsService.unblock(user)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> { }, view::onError));
    }

    @Override
    public void reportUser(User user) {
        addDisposable(usersService.report(user)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(() -> view.onUserReported(), view::onError));
    }

    @Override
    public User getCachedUser() {
        return usersService.getCurrentUserBlocking();
    }

    @Override
    public Community getCommunity() {
        return communitiesService.getCurrentCommunityBlocking();
    }

    private void trackUserViewed(User user) {
        // Later calls return early, so repeated loads log no more events.
        if (trackedUserViewed) {
            return;
        }

        trackedUserViewed = true;
        Map<String, Object> params = new HashMap<>();
        params.put("verified", user.isVerified());
        params.put("own", isUserCurrent(user));
        logEvent("user_viewed", params);
    }

    private void trackNotificationSubscription(boolean isSubscribed) {
        Map<String, Object> params = new HashMap<>();
        params.put("verified", user.isVerified());
        logEvent((isSubscribed) ? "add_user_subscription" : "remove_user_subscription", params);
    }

    private boolean isUserCurrent(User user) {
        // False when the signed-in user could not be read, so "own" is then logged as false.
        return currentUser != null && currentUser.equals(user);
    }
}
