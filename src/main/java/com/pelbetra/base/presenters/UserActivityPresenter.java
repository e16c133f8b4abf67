/*
 * Drives a paged list of one user's activity and the post actions shown in it. onViewAttached
 * stores the user id and subscribes to Post.stream, and any change to a non-root post triggers
 * reload. Paging state lives in maxId and canLoadMore: buildActivitySubscription sends maxId as
 * the cursor, and setMaxId updates both fields from each page. Network calls run on the io
 * scheduler and report back on the Android main thread, and every subscription goes through
 * addDisposable. Results of like, flag and delete go to the view, while feature and subscription
 * changes are pushed back onto Post.stream.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.contracts.UserActivityContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.models.UserActivityGroup;
import com.pelbetra.base.rx.Action;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FlagsService;
import com.pelbetra.base.services.LikesService;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.services.UserActivityService;
import com.pelbetra.base.services.UsersService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class UserActivityPresenter extends BasePresenter<UserActivityContract.View> implements UserActivityContract.Presenter {

    private UsersService usersService;
    private UserActivityService userActivityService;
    private LikesService likesService;
    private FlagsService flagsService;
    private PostsService postsService;
    private CommunitiesService communitiesService;

    private String userId;
    /**
     * Cursor for the next page: the id of the child activity of the last group received, or null
     * to ask for the first page.
     */
    private String maxId;
    /**
     * Set to false once a page comes back null or empty, which turns loadMoreActivity into a no-op
     * until reload or onViewAttached sets it back to true.
     */
    private boolean canLoadMore;

    @Inject
    public UserActivityPresenter(UsersService usersService,
                                 UserActivityService userActivityService,
                                 LikesService likesService,
                                 FlagsService flagsService,
                                 PostsService postsService,
                                 CommunitiesService communitiesService,
                                 AnalyticsService analyticsService) {
        this.usersService = usersService;
        this.userActivityService = userActivityService;
        this.likesService = likesService;
        this.flagsService = flagsService;
        this.postsService = postsService;
        this.communitiesService = communitiesService;
        this.analyticsService = analyticsService;
    }

    @Override
    public void onViewAttached(UserActivityContract.View view, String userId) {
        super.onViewAttached(view);
        this.userId = userId;
        // Re-enables paging so the first loadMoreActivity call fetches; maxId is not cleared here,
        // so a second attach keeps whatever cursor was set before.
        this.canLoadMore = true;
        listenForChanges();
    }

    @Override
    public void listenForChanges() {
        // Only actions whose post is not a root post pass the filter, and each one that passes
        // refetches the first page through reload.
        addDisposable(Post.stream
                .filter(action -> !action.getVal().isRoot())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(__ -> {
                    reload();
                })
        );
    }

    @Override
    public void loadMoreActivity() {
        // Guards against fetching past the end: after an empty or null page, nothing is requested.
        if (canLoadMore) {
            addDisposable(buildActivitySubscription(activityGroups -> {
                // If the view has detached while the request was in flight, the page is ignored
                // and setMaxId is skipped, so the cursor does not advance.
                if (view != null) {
                    setMaxId(activityGroups);
                    view.displayActivity(activityGroups);
                }
            }));
        }
    }

    /**
     * The cursor is cleared before the fetch so that buildActivitySubscription reads a null maxId
     * and asks for the first page. clearDisposables also drops the Post.stream subscription, so
     * listenForChanges subscribes it again.
     */
    @Override
    public void reload() {
        this.maxId = null;
        this.canLoadMore = true;
        clearDisposables();
        listenForChanges();

        addDisposable(buildActivitySubscription(activityGroups -> {
            if (view != null) {
                setMaxId(activityGroups);
                // onReloadComplete is called before displayActivity, so the view learns the
                // refresh has finished before it receives the new first page.
                view.onReloadComplete();
                view.displayActivity(activityGroups);
            }
        }));
    }

    @Override
    public void likePost(Post post) {
        // The current like state chooses the call: a liked post is unliked, and an unliked post is
        // liked.
        boolean currentlyLiked = post.hasUserLike();

        // view::onPostLiked and view::onError are bound when this line runs, so the view must be
        // attached at that moment, because a method reference on a null receiver throws
        // NullPointerException.
        addDisposable(((currentlyLiked) ?
                likesService.unlike(post) : likesService.like(post))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onPostLiked, view::onError));
    }

    @Override
    public void deletePost(Post post) {
        // Only the post id is sent; success goes to onPostDeleted and leaves maxId and canLoadMore
        // unchanged.
        addDisposable(postsService.delete(post.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onPostDeleted, view::onError));
    }

    @Override
    public void flagPost(Post post) {
        // Same view-binding precondition as likePost; the result goes to onPostFlagged.
        addDisposable(flagsService.flag(post)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onPostFlagged, view::onError));
    }

    @Override
    public void toggleFeature(Post post) {
        // Sends two nulls and the inverse of post.featured, so a featured post is sent false and
        // an unfeatured post is sent true.
        addDisposable(postsService.updatePost(post.id, null, null, !post.featured)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(updatedPost -> {
                    // The updated post goes onto Post.stream, not to the view; if it is not a root
                    // post, the listener set up by listenForChanges reloads the list.
                    Post.stream.accept(new Action<>(Action.Key.UPDATE, updatedPost));
                }, view::onError));
    }

    @Override
    public void changePostSubscription(Post post, boolean subscribe) {
        addDisposable(postsService.changePostSubscription(post.id, subscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(updatedPost -> {
                    // The same Post.stream route as toggleFeature, so a change to a non-root
                    // post's subscription also causes a reload.
                    Post.stream.accept(new Action<>(Action.Key.UPDATE, updatedPost));
                }, view::onError));
    }

    @Override
    public Community getCachedCommunity() {
        // Delegates straight to CommunitiesService; this presenter keeps no copy of its own.
        return communitiesService.getCurrentCommunityBlocking();
    }

    @Override
    public User getCachedUser() {
        return usersService.getCurrentUserBlocking();
    }

    /**
     * Reads userId and maxId at the moment it is called, so callers must set the cursor first.
     * doneAction decides what a successful page does, and errors reach onActivityLoadError only
     * while a view is attached.
     */
    private Disposable buildActivitySubscription(Consumer<List<UserActivityGroup>> doneAction) {
        return userActivityService.getLatestActivityForUser(userId, maxId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(doneAction, throwable -> {
                    if (view != null) {
                        view.onActivityLoadError(throwable);
                    }
                });
    }

    private void setMaxId(List<UserActivityGroup> activity) {
        // A null or empty page marks the end. For example, an empty list sets canLoadMore to false
        // and maxId to null, while a list of three groups makes the child activity id of the third
        // group the next cursor.
        canLoadMore = activity != null && !activity.isEmpty();
        if (canLoadMore) {
            maxId = activity.get(activity.size() - 1).getChildActivity().id ;
        } else {
            maxId = null;
        }
    }
}
