/*
 * Drives the single-post screen: it loads one post and its paged comments, runs like, flag,
 * delete, follow, feature and subscription actions, and queues replies through UploadManager.
 * onViewAttached must run first, because it stores postId, which the loads, the change filter and
 * the default reply parent all read. Post changes reach the view in two ways: as direct load
 * results, and as CREATE or UPDATE actions on Post.stream filtered to this post's thread. Comment
 * paging state lives in maxId and canLoadMore, which only reload, loadPost, onViewAttached and
 * setMaxId change.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.contracts.PostViewContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.network.UploadManager;
import com.pelbetra.base.rx.Action;
import com.pelbetra.base.rx.Composition;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FlagsService;
import com.pelbetra.base.services.FollowsService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.LikesService;
import com.pelbetra.base.services.PermissionsService;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.ListUtils;
import com.pelbetra.base.utils.Pair;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

public class PostViewPresenter extends BasePresenter<PostViewContract.View> implements PostViewContract.Presenter {

    /* Services */
    private final UsersService usersService;
    private final CommunitiesService communitiesService;
    private final UploadManager uploadManager;
    private final PostsService postsService;
    private final LikesService likesService;
    private final FlagsService flagsService;
    private final GroupsService groupsService;
    private final FollowsService followsService;

    /* Data */
    private boolean canLoadMore;
    /**
     * Holds the id of the last comment on the most recently loaded page and is used as the paging
     * cursor; null requests the first page.
     */
    private String maxId;
    /**
     * The root post of the screen; the comments request, the stream filter and the reply fallback
     * all key on it.
     */
    private String postId;

    /* Constructor */
    @Inject
    public PostViewPresenter(UsersService usersService, CommunitiesService communitiesService, UploadManager uploadManager, PostsService postsService, LikesService likesService, FlagsService flagsService, GroupsService groupsService, FollowsService followsService, PermissionsService permissionsService, AnalyticsService analyticsService) {
        this.usersService = usersService;
        this.communitiesService = communitiesService;
        this.uploadManager = uploadManager;
        this.postsService = postsService;
        this.likesService = likesService;
        this.flagsService = flagsService;
        this.groupsService = groupsService;
        this.followsService = followsService;
        // These two fields are inherited from BasePresenter; PostViewPresenter_Factory also calls
        // the BasePresenter setters for them after this constructor returns.
        this.permissionsService = permissionsService;
        this.analyticsService = analyticsService;
    }

    /* Lifecycle */
    @Override
    public void onViewAttached(PostViewContract.View view, String postId) {
        super.onViewAttached(view);
        // postId is stored before listenForChanges so the filter has a root to compare against,
        // and paging is re-enabled for a view that attaches again.
        this.postId = postId;
        canLoadMore = true;
        listenForChanges();
    }


    @Override
    public void listenForChanges(){
        // Only CREATE and UPDATE actions whose post is this post or one of its descendants get
        // through; postId is read as each action arrives, and every other key is dropped before
        // the switch to the main thread.
        addDisposable(Post.stream
                .filter(action -> {
                    switch (action.getKey()) {
                        case CREATE:
                        case UPDATE:
                            return action.getVal().isEqualOrDescendantOf(postId);
                        default:
                            return false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action -> {
                    switch (action.getKey()) {
                        case CREATE:
                            view.onPostCreated(action.getVal());
                            break;
                        case UPDATE:
                            view.updatePost(action.getVal());
                            break;
                    }
                }, view::onError));
    }

    /**
     * Startup post + comments load. 1st get initial load of post to display then also swiftly load comments
     */
    @Override
    public void loadPost() {
        this.maxId = null;
        this.canLoadMore = true;
        addDisposable(postsService.post(postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(post -> {
                    logPostViewed(post);
                    loadComments();
                })
                .subscribe(view::onPostLoaded, view::onErrorFinish));
    }

    @Override
    public void loadComments() {
        // Paging stops after setMaxId sees an empty page or a repeated last id; loadPost, reload
        // and onViewAttached turn it back on.
        if (!canLoadMore) return;
        addDisposable(postsService.comments(postId, false, maxId, null)
                .doOnNext(this::setMaxId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onCommentsLoaded, view::onError));
    }

    @Override
    public void reload() {
        this.maxId = null;
        this.canLoadMore = true;
        // Post and first comment page are delivered only once both have emitted, and maxId is
        // already null here, so comments start from the top; an error from either source goes to
        // view.onError.
        addDisposable(Observable.zip(
                postsService.post(postId),
                postsService.comments(postId, false, maxId, null),
                Pair::new)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(Composition.doOnNextAndError(() -> this.view.onReloadComplete()))
                .doOnNext(pair -> setMaxId(pair.second))
                .subscribe(pair -> {
                    view.onPostLoaded(pair.first);
                    view.onCommentsLoaded(pair.second);
                }, view::onError));
    }

    @Override
    public void loadGroup(String groupId) {
        addDisposable(groupsService.getGroup(groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onGroupLoaded, view::onError));
    }

    @Override
    public void changeFollow(User user) {
        addDisposable((user.isFollowing() ? followsService.unfollow(user) : followsService.follow(user))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> {
                    Map<String, Object> params = new HashMap<>();
                    params.put("post_id", postId);
                    params.put("following", user.isFollowing());
                    super.logEvent("post_owner_follow", params);
                })
                .subscribe(this::reload, view::onError));
    }

    @Override
    public void likePost(final Post post) {
        // Chooses by the post's current state: a post the user already likes is unliked, and any
        // other post is liked.
        addDisposable((post.hasUserLike() ? likesService.unlike(post) : likesService.like(post))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onPostLiked, view::onError));
    }

    @Override
    public void flagPost(Post post) {
        addDisposable(flagsService.flag(post)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onPostFlagged, view::onError));
    }

    @Override
    public void deletePost(Post post) {
        addDisposable(postsService.delete(post.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onPostDeleted, view::onError));
    }

    @Override
    public void createPost(String replyToId, String content, String directUrl, File mediaFile) {

        List<String> uploadIds = new ArrayList<>();
        if (mediaFile != null) {
            // The file is registered first so its upload id can go into the container; when no
            // file is given the list stays empty. The parent falls back to postId when replyToId
            // is null, so a reply with no target attaches to the viewed post, and getCachedUser
            // blocks to supply the author id.
            String uploadId = uploadManager.addUpload(mediaFile);
            uploadIds.add(uploadId);
        }

        // create container for uploads
        uploadManager.addUploadContainer(new UploadManager.PostContainer(
                UUID.randomUUID().toString(),
                uploadIds,
                directUrl,
                getCachedUser().getId(),
                replyToId == null ? postId : replyToId,
                null,
                null,
                content
        ));
    }

    @Override
    public void toggleFeature(Post post) {
        // Sends the negated flag, so a featured post is sent false. The result is published as
        // UPDATE on Post.stream, where listenForChanges passes it to view.updatePost if it belongs
        // to this thread.
        addDisposable(postsService.updatePost(post.id, null, null, !post.featured)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (updatedPost) -> Post.stream.accept(new Action<>(Action.Key.UPDATE, updatedPost)),
                        view::onError
                ));
    }

    @Override
    public void changePostSubscription(Post post, boolean subscribing){
        addDisposable(postsService.changePostSubscription(post.id, subscribing)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (updatedPost) -> Post.stream.accept(new Action<>(Action.Key.UPDATE, updatedPost)),
                        view::onError
                ));
    }

    @Override
    public Community getCachedCommunity() {
        return communitiesService.getCurrentCommunityBlocking();
    }


    @Override
    public User getCachedUser() {
        return usersService.getCurrentUserBlocking();
    }

    @Override
    public void logLanteniaEvent(String postId, String eventName, Map<String, Object> properties) {
        // subscribe() takes no callbacks, so the result is ignored; the request is still
        // registered through addDisposable.
        addDisposable(analyticsService.logLanteniaEvent(postId, eventName, properties).subscribe());
    }

    private void setMaxId(List<Post> comments){
        // Example: with maxId null and a page ending in comment c, maxId becomes c. If the next
        // page also ends in c, canLoadMore becomes false. An empty page clears maxId and stops
        // paging.
        canLoadMore = ListUtils.notEmpty(comments);
        if (canLoadMore) {
            Post last = ListUtils.last(comments);
            if (last.id.equals(maxId)) canLoadMore = false;
            else maxId = last.id;
        } else{
            maxId = null;
        }
    }

    /**
     * kit-agnostic post view logging
     * @param post post being viewed
     */
    private void logPostViewed(Post post){
        // Same parameters go to both the base logger and the Lantenia event below.
        Map<String, Object> params = new HashMap<>();

        // add params
        params.put("post_id", post.id);
        // Values are copied from the post as they are, and both loggers below receive the same map
        // instance.
        params.put("post_type", post.postType);
        params.put("ancestry_depth", post.ancestryDepth);
        params.put("sponsored", post.sponsored);
        params.put("featured", post.featured);

        // log event
        super.logEvent("post_viewed", params);
        logLanteniaEvent(post.id, "post_viewed", params);
    }
}
