/*
 * Drives a group's post feed: it pages posts from PostsService, using the last post's id as a
 * cursor, and keeps the view current by listening to the shared Post stream and the application
 * event stream. onViewAttached sets the group, enables paging and starts the listeners.
 * loadMorePosts fetches the next page, and reload resets the cursor and restarts everything.
 * getPosts refetches given posts and republishes them on Post.stream, where the listener passes
 * root posts of this group on to the view. canLoadMore and maxId hold the paging state that
 * setMaxId updates after each page.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.contracts.GroupFeedContract;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.network.ApplicationEvent;
import com.pelbetra.base.rx.Action;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.DataStore;
import com.pelbetra.base.utils.RxUtils;
import com.pelbetra.base.utils.Selectors;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GroupFeedPresenter extends BaseGroupPresenter<GroupFeedContract.View> implements GroupFeedContract.Presenter {
    private final PostsService postsService;
    private final DataStore dataStore;
    /**
     * Set false after an empty or null page, which makes loadMorePosts do nothing until reload or
     * the next attach.
     */
    private boolean canLoadMore;
    /**
     * Id of the last post received, sent as the cursor for the next page; null requests the first
     * page.
     */
    private String maxId;


    @Inject
    public GroupFeedPresenter(CommunitiesService communitiesService,
                              UsersService usersService,
                              GroupsService groupsService,
                              PostsService postsService,
                              DataStore dataStore,
                              AnalyticsService analyticsService) {
        super(communitiesService, usersService, groupsService);
        this.postsService = postsService;
        this.dataStore = dataStore;
        this.analyticsService = analyticsService;
    }

    @Override
    public void onViewAttached(GroupFeedContract.View view, String groupId) {
        super.onViewAttached(view);
        this.groupId = groupId;
        this.canLoadMore = true;
        this.listenForChanges();
        view.onGroupLoaded(Selectors.Companion.getGroup(this.dataStore, groupId));
    }

    @Override
    public void listenForChanges() {
        this.addDisposable(Post.stream
                .filter(postAction -> {
                    switch (postAction.getKey()) {
                        case CREATE:
                        case UPDATE: return postAction.getVal().belongsToGroup(this.groupId) && postAction.getVal().isRoot();
                        default: return false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(postAction -> view.addOrUpdatePost(postAction.getVal()), this.errorConsumer));

        // Tells the view when the permission set changes; every other application event is
        // filtered out.
        this.addDisposable(PotatoApplication.stream
                .observeOn(AndroidSchedulers.mainThread())
                .filter(e -> e.getKey().equals(ApplicationEvent.Key.CHANGED_PERMISSION_SET))
                .subscribe(e -> this.view.onPermissionSetChanged()));
    }

    @Override
    public void loadMorePosts() {
        // Skipped once a page came back empty; after a page [p1, p2, p3] the next request sends
        // p3's id as maxId.
        if (this.canLoadMore) {
            this.addDisposable(this.postsService.listPostsForGroup(this.groupId, this.maxId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(posts -> {
                        view.displayPosts(posts);
                        // Cursor advances after display, taken from this page's last post.
                        setMaxId(posts);
                    }, this.errorConsumer));
        }
    }

    @Override
    public void reload() {
        this.maxId = null;
        this.canLoadMore = true;
        // Clearing cancels in-flight page loads and both stream listeners, so listenForChanges
        // must be called again or the feed stops getting live updates.
        this.clearDisposables();
        this.listenForChanges();
        // maxId was just reset to null, so this fetches the first page.
        this.addDisposable(this.postsService.listPostsForGroup(this.groupId, this.maxId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(posts -> {
                    // The cursor is set before the view is told, so a loadMorePosts call made from
                    // onReloadComplete or displayPosts already uses the new cursor.
                    setMaxId(posts);
                    this.view.onReloadComplete();
                    this.view.displayPosts(posts);
                }, this.errorConsumer));
    }

    @Override
    public void getPosts(List<String> postIds) {
        // One fetch per id; zip emits once after all of them, so one failed fetch sends the whole
        // batch to errorConsumer and none is republished.
        List<Observable<Post>> postObservables = new ArrayList<>();
        for (String postId : postIds) {
            postObservables.add(this.postsService.post(postId));
        }
        this.addDisposable(Observable.zip(postObservables, RxUtils::zipApply)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(posts -> {
                    // Published as UPDATE actions, so the listener in listenForChanges picks them
                    // up; posts that are not root posts of this group are dropped there.
                    for (Post post : posts) {
                        Post.stream.accept(new Action<>(
                                Action.Key.UPDATE,
                                post
                        ));
                    }
                }, this.errorConsumer));
    }

    private void setMaxId(List<Post> posts) {
        // A page [a, b, c] gives canLoadMore true and maxId c's id; a null or empty list gives
        // false and null, ending paging.
        this.canLoadMore = posts != null && !posts.isEmpty();
        if (this.canLoadMore) {
            this.maxId = posts.get(posts.size() - 1).id;
        } else {
            this.maxId = null;
        }
    }
}
