/*
 * Presenter for an activity feed screen: it loads pages of activity groups, applies read, unread
 * and delete batches, likes, follows and single-item loads through the services, and reports
 * results to the view. Every network chain subscribes on the io scheduler, delivers on the Android
 * main thread and is handed to addDisposable from the base class. Every chain except getActivity
 * ends in view.onUpdatedActivity with a list of groups, so single-item results are wrapped in
 * singleton lists to share that callback.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.contracts.ActivityContract;
import com.pelbetra.base.models.ActivityGroup;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.ActivitiesService;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FollowsService;
import com.pelbetra.base.services.LikesService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class ActivityPresenter extends BasePresenter<ActivityContract.View> implements ActivityContract.Presenter {

    /**
     * Each of these four fields is set once from the matching constructor argument; likeService
     * holds the LikesService used by performLike.
     */
    private CommunitiesService communitiesService;
    private ActivitiesService activitiesService;
    private FollowsService followsService;
    private LikesService likeService;

    @Inject
    public ActivityPresenter(CommunitiesService communitiesService,
                             ActivitiesService activitiesService,
                             FollowsService followsService,
                             LikesService likesService,
                             AnalyticsService analyticsService) {
        this.communitiesService = communitiesService;
        this.activitiesService = activitiesService;
        this.followsService = followsService;
        this.likeService = likesService;
        // analyticsService is not declared in this class; it is a base-class member and is
        // assigned here as well.
        this.analyticsService = analyticsService;
    }

    /**
     * beforeId and afterId go to the service unchanged, and pullToRefresh is not part of the
     * request: it only travels to onActivityLoaded so the view can tell which call produced the
     * result. view::onActivityFailed is bound when this method runs, so view must be non-null
     * then.
     */
    @Override
    public void getActivity(String beforeId, String afterId, boolean pullToRefresh) {
        addDisposable(activitiesService.getActivities(beforeId, afterId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(activity -> view.onActivityLoaded(activity, pullToRefresh),
                        view::onActivityFailed));
    }

    /**
     * Only the ids are sent, in the delete slot of batchAction, which makes the view's flag true;
     * an empty list is still non-null, so it also yields true.
     */
    @Override
    public void deleteActivities(List<ActivityGroup> channelGroups) {
        List<String> ids = new ArrayList<>();
        for (ActivityGroup channelGroup : channelGroups) {
            ids.add(channelGroup.id);
        }
        batchAction(null, ids, null);
    }

    /**
     * The ids go to the first slot when unread is true and to the third slot otherwise; the delete
     * slot stays null, so onUpdatedActivity receives false either way.
     */
    @Override
    public void readActivities(List<ActivityGroup> channelGroups, boolean unread) {
        List<String> ids = new ArrayList<>();
        for (ActivityGroup channelGroup : channelGroups) {
            ids.add(channelGroup.id);
        }

        if (unread) {
            batchAction(ids, null, null);
        } else {
            batchAction(null, null, ids);
        }

    }

    /**
     * Sends this one activity's id through the first batch slot, then refreshes the list before
     * asking the view to open the post. The four performLoad methods differ only in that second
     * view call. Both view calls run for each list the service emits.
     */
    @Override
    public void performLoadPost(ActivityGroup activity, boolean expand) {
        addDisposable(batchObservable(Collections.singletonList(activity.getId()), null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(channelGroups -> {
                    view.onUpdatedActivity(channelGroups, false);
                    view.onUpdatedActivityPost(activity, expand);
                }, view::onError));
    }

    /**
     * Same chain as performLoadPost, ending in onUpdatedActivityComment.
     */
    @Override
    public void performLoadComment(ActivityGroup activity, boolean expand) {
        addDisposable(batchObservable(Collections.singletonList(activity.getId()), null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(channelGroups -> {
                    view.onUpdatedActivity(channelGroups, false);
                    view.onUpdatedActivityComment(activity, expand);
                }, view::onError));
    }

    /**
     * Same chain as performLoadPost, ending in onUpdatedActivityReply, which also receives the
     * expand flag.
     */
    @Override
    public void performLoadReply(ActivityGroup activity, boolean expand) {
        addDisposable(batchObservable(Collections.singletonList(activity.getId()), null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(channelGroups -> {
                    view.onUpdatedActivity(channelGroups, false);
                    view.onUpdatedActivityReply(activity, expand);
                }, view::onError));
    }

    /**
     * Same chain as performLoadPost, ending in onUpdatedActivityProfile, which takes no expand
     * flag.
     */
    @Override
    public void performLoadProfile(ActivityGroup activity) {
        addDisposable(batchObservable(Collections.singletonList(activity.getId()), null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(channelGroups -> {
                    view.onUpdatedActivity(channelGroups, false);
                    view.onUpdatedActivityProfile(activity);
                }, view::onError));
    }

    /**
     * The call is picked from the post's current state: unlike when hasUserLike() is true, like
     * otherwise. switchMap then refetches the activity by id, dropping a refetch still in progress
     * if the like call emits again, and the single group is wrapped in a list for
     * onUpdatedActivity with false.
     */
    @Override
    public void performLike(String id, Post post) {
        addDisposable((post.hasUserLike() ? likeService.unlike(post) : likeService.like(post))
                .switchMap(aVoid -> activitiesService.getActivity(id))
                .map(Collections::singletonList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(groups -> view.onUpdatedActivity(groups, false),
                        view::onError));
    }

    /**
     * Follow or unfollow is picked from isFollowing(). With andThen, getActivity(id) is built
     * right away but subscribed only after the follow call completes; an error from the follow
     * call skips the refetch and goes to onError.
     */
    @Override
    public void performFollow(String id, User user) {
        addDisposable((user.isFollowing() ? followsService.unfollow(user) : followsService.follow(user))
                .andThen(activitiesService.getActivity(id))
                .map(Collections::singletonList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(channelGroups -> view.onUpdatedActivity(channelGroups, false),
                        view::onError));
    }

    /**
     * No scheduler is applied, so the lookup runs on whichever thread calls this.
     */
    @Override
    public Community getCachedCommunity() {
        return communitiesService.getCurrentCommunityBlocking();
    }

    /**
     * The three lists map by position onto the service's read, delete and unread arguments, with
     * null for slots not in use. The view flag is deleteIds != null: deleteActivities yields true,
     * readActivities false.
     */
    private void batchAction(List<String> readIds, List<String> deleteIds, List<String> unreadIds) {
        addDisposable(batchObservable(readIds, deleteIds, unreadIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(channelGroups -> view.onUpdatedActivity(channelGroups, deleteIds != null),
                        view::onError));
    }

    /**
     * Shared by batchAction and the performLoad methods, which each add their own schedulers and
     * subscriber.
     */
    private Observable<List<ActivityGroup>> batchObservable(List<String> readIds, List<String> deleteIds, List<String> unreadIds) {
        return this.activitiesService.activitiesBatchAction(readIds, deleteIds, unreadIds);
    }
}
