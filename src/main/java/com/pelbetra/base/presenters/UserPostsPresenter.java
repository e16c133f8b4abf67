/*
 * Drives a screen listing one user's top-level posts: it loads them page by page from
 * PostsService, keeps the list in sync through the shared Post.stream, and runs like, delete,
 * flag, feature and subscription actions for single posts. onViewAttached must come first, because
 * it stores the user id that paging and the stream filter read. Every request runs on the io
 * scheduler and reports back on the Android main thread, and every subscription goes through
 * addDisposable. Paging state is kept in maxId and canLoadMore; only setMaxId changes them after a
 * page arrives, and only reload and onViewAttached reset them.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.contracts.UserPostsContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.network.ApplicationEvent;
import com.pelbetra.base.rx.Action;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FlagsService;
import com.pelbetra.base.services.LikesService;
import com.pelbetra.base.services.PermissionsService;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.RxUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class UserPostsPresenter extends BasePresenter<UserPostsContract.View> implements UserPostsContract.Presenter {

    private UsersService usersService;

    private PostsService postsService;

    private LikesService likesService;

    private FlagsService flagsService;

    private CommunitiesService communitiesService;

    /**
     * Paging cursor passed to userPosts: the id of the last post of the newest page, or null to
     * ask for the first page.
     */
    private String maxId;
    private String userId;

    /**
     * False once a page comes back empty or null; loadMorePosts then does nothing until reload or
     * a new attach sets it true again.
     */
    private boolean canLoadMore;

    @Inject
    public UserPostsPresenter(UsersService usersService, PostsService postsService,
            LikesService likesService, FlagsService flagsService,
            CommunitiesService communitiesService, PermissionsService permissionsService,
            AnalyticsService analyticsService) {
        this.usersService = usersService;
        this.postsService = postsService;
        this.likesService = likesService;
        this.flagsService = flagsService;
        this.communitiesService = communitiesService;
        // These two fields are not declared in this class, so they are inherited from
        // BasePresenter.
        this.permissionsService = permissionsService;
        this.analyticsService = analyticsService;
    }

    @Override
    public void onViewAttached(UserPostsContract.View view, String userId) {
        super.onViewAttached(view);
        this.userId = userId;
        canLoadMore = true;
        // The stream filter reads userId each time an event arrives, so userId must be stored
        // before events can arrive for this user.
        listenForChanges();
    }

    @Override
    public void listenForChanges() {
        // Lets through only CREATE and UPDATE events for root posts whose author is this screen's
        // user; any other key is dropped. Updates pushed by toggleFeature, changePostSubscription
        // and getPosts come back through here as addOrUpdatePost.
        addDisposable(Post.stream.filter(action -> {
            switch (action.getKey()) {
                case CREATE:
                case UPDATE:
                    return action.getVal().isRoot() && action.getVal().userId.equals(userId);
                default:
                    return false;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(action
                -> view.addOrUpdatePost(action.getVal()), throwable -> view.onError(throwable)));

        // Here observeOn comes before filter, so the key check already runs on the main thread.
        addDisposable(PotatoApplication.stream.observeOn(AndroidSchedulers.mainThread())
                .filter(action -> action.getKey().equals(ApplicationEvent.Key.CHANGED_PERMISSION_SET))
                .subscribe(action -> view.onPermissionSetChanged()));
    }

    @Override
    public void loadMorePosts() {
        // With no more pages, no request is made and the view gets no callback.
        if (canLoadMore) {
            addDisposable(buildPostsSubscription(posts -> {
                if (view != null) {
                    setMaxId(posts);
                    view.displayPosts(posts);
                }
            }));
        }
    }

    @Override
    public void reload() {
        // Resetting maxId to null makes the next request start again from the first page.
        maxId = null;
        canLoadMore = true;
        clearDisposables();
        // The stream listeners were added through addDisposable like the loads, so they are
        // registered again right after clearDisposables.
        listenForChanges();
        addDisposable(buildPostsSubscription(posts -> {
            if (view != null) {
                setMaxId(posts);
                // The view is told the reload has finished before it gets the new first page.
                view.onReloadComplete();
                view.displayPosts(posts);
            }
        }));
    }

    @Override
    public void likePost(Post post) {
        // Picks the request from the post's current state: a post the user already likes is
        // unliked, any other post is liked.
        addDisposable((post.hasUserLike() ? likesService.unlike(post) : likesService
                .like(post)).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(response -> {
            if (view != null) {
                view.onPostLiked(response);
            }
        }, exception -> {
            if (view != null) {
                view.onError(exception);
            }
        }));
    }

    @Override
    public void deletePost(Post post) {
        addDisposable(postsService.delete(post.id).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(response -> {
            if (view != null) {
                view.onPostDeleted(response);
            }
        }, exception -> {
            if (view != null) {
                view.onError(exception);
            }
        }));
    }

    @Override
    public void flagPost(Post post) {
        addDisposable(flagsService.flag(post).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(response -> {
            if (view != null) {
                view.onPostFlagged(response);
            }
        }, exception -> {
            if (view != null) {
                view.onError(exception);
            }
        }));
    }

    @Override
    public void toggleFeature(Post post) {
        // Sends the opposite of the current featured flag, with the other two fields left null.
        // The returned post is pushed into Post.stream as an UPDATE rather than handed to the
        // view, so the list changes through the listener in listenForChanges.
        addDisposable(postsService.updatePost(post.id, null, null, !post.featured)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(p -> Post.stream.accept(
                        new Action<>(Action.Key.UPDATE, p)), view::onError));
    }

    @Override
    public void changePostSubscription(Post post, boolean subscribe) {
        addDisposable(postsService.changePostSubscription(post.id, subscribe)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(p -> Post.stream.accept(
                        new Action<>(Action.Key.UPDATE, p)), view::onError));
    }

    @Override
    public void getPosts(List<String> postIds) {
        List<Observable<Post>> postRequests = new ArrayList<>();
        for (String postId : postIds) {
            postRequests.add(postsService.post(postId));
        }
        // zip waits for every single-post request, so one failed id sends the whole batch to
        // onError and no post is pushed; with an empty id list nothing is emitted.
        addDisposable(Observable.zip(postRequests, RxUtils::zipApply)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(posts -> {
                    for (Post post : posts) {
                        Post.stream.accept(new Action<>(Action.Key.UPDATE,
                                post));
                    }
                }, exception -> {
                    if (view != null) {
                        view.onError(exception);
                    }
                }));
    }

    @Override
    public Community getCachedCommunity() {
        return communitiesService.getCurrentCommunityBlocking();
    }

    @Override
    public User getCachedUser() {
        return usersService.getCurrentUserBlocking();
    }

    private Disposable buildPostsSubscription(Consumer<List<Post>> doneAction) {
        // Requests the page after the current maxId; load errors go to onPostLoadError, not
        // onError, and are dropped when no view is attached.
        return postsService.userPosts(userId, maxId, null)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(doneAction, exception -> {
                    if (view != null) {
                        view.onPostLoadError(exception);
                    }
                });
    }

    private void setMaxId(List<Post> posts) {
        // With posts whose ids are "a", "b", "c", canLoadMore becomes true and maxId "c", so the
        // next page starts after "c"; an empty or null list sets canLoadMore false and maxId null.
        canLoadMore = posts != null && !posts.isEmpty();

        if (canLoadMore) {
            maxId = posts.get(posts.size() - 1).id;
        } else {
            maxId = null;
        }
    }
}
