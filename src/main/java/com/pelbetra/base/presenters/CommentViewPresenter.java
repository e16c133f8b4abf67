/*
 * Drives a single-comment screen. It loads the comment identified by postId, its parent and its
 * replies in pages, and turns like, flag, delete, reply and group requests into service calls
 * whose results go back to the view. The paging fields are shared by the first load, reload and
 * loadMoreReplies, and childCount comes from the comment itself. onViewAttached must run first,
 * since it sets postId and subscribes to Post.stream for creations and updates under this comment.
 * Every subscription is registered through addDisposable.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.contracts.CommentViewContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.network.UploadManager;
import com.pelbetra.base.rx.Composition;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FlagsService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.LikesService;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.services.UsersService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

public class CommentViewPresenter extends BasePresenter<CommentViewContract.View> implements CommentViewContract.Presenter {

    /**
     * Id of the shown comment. It is used for every fetch, for the change filter, and as the
     * default reply target.
     */
    private String postId;

    /**
     * canLoadMore turns false once totalLoaded reaches childCount. maxId is the cursor for the
     * next replies request and is null for the first page.
     */
    private boolean canLoadMore;
    private String maxId;
    private int childCount;
    private int totalLoaded;

    private UploadManager uploadManager;
    private UsersService usersService;
    private PostsService postsService;
    private CommunitiesService communitiesService;
    private LikesService likesService;
    private FlagsService flagsService;
    private GroupsService groupsService;


    @Inject
    public CommentViewPresenter(final UploadManager uploadManager,
                                final UsersService usersService,
                                final CommunitiesService communitiesService,
                                final PostsService postsService,
                                final LikesService likesService,
                                final FlagsService flagsService,
                                final GroupsService groupsService,
                                final AnalyticsService analyticsService) {
        this.uploadManager = uploadManager;
        this.usersService = usersService;
        this.communitiesService = communitiesService;
        this.postsService = postsService;
        this.likesService = likesService;
        this.flagsService = flagsService;
        this.groupsService = groupsService;
        this.analyticsService = analyticsService;
    }

    @Override
    public void onViewAttached(final CommentViewContract.View view, final String postId) {
        super.onViewAttached(view);
        this.postId = postId;
        canLoadMore = true;

        listenForChanges();
    }

    @Override
    public void loadCommentAndReplies() {
        addDisposable(buildPostCommentsObservable().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // The parent is a separate request, and its result arrives through
                    // onCommentParentLoaded independently of the two calls below.
                    loadCommentParent(data.comment.parentId);
                    view.onCommentLoaded(data.comment);
                    view.onRepliesLoaded(data.replies, canLoadMore);
                }, errorAction));

    }



    @Override
    public void loadMoreReplies() {
        // After the last page this does nothing. buildRepliesObservable already carries its own
        // schedulers.
        if (canLoadMore) {
            addDisposable(buildRepliesObservable().subscribe(replies ->
                            view.onRepliesLoaded(replies, canLoadMore), errorAction));
        }
    }

    @Override
    public void listenForChanges() {
        addDisposable(Post.stream
            .filter(postAction -> {
                switch (postAction.getKey()) {
                    case CREATE:
                    case UPDATE:
                        return postAction.getVal().isEqualOrDescendantOf(postId);
                    default: return false;
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(action -> {
                switch (action.getKey()) {
                    case CREATE:
                        // A creation only notifies the view; the created post is not passed on.
                        view.onPostCreated();
                        break;
                    case UPDATE:
                        view.updatePost(action.getVal());
                        break;
                    default:
                        break;
                }
            }, errorAction));
    }

    @Override
    public void reload() {
        //reset paging and fetch the comment and the first page of replies again
        maxId = null;
        canLoadMore = true;
        childCount = 0;
        totalLoaded = 0;
        // Unlike loadCommentAndReplies, this does not reload the parent, and it wraps
        // view.onReloadComplete with Composition.doOnNextAndError.
        addDisposable(buildPostCommentsObservable().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(Composition.doOnNextAndError(() -> view.onReloadComplete()))
                .subscribe(data -> {
                    view.onCommentLoaded(data.comment);
                    view.onRepliesLoaded(data.replies, canLoadMore);
                }, errorAction));
    }

    @Override
    public void loadGroup(final String groupId) {
        addDisposable(groupsService.getGroup(groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onGroupLoaded, view::onError));
    }

    @Override
    public void likePost(final Post post) {

        Observable<Post> likeObservable;
        // Toggles the like: a post the user already likes is unliked, otherwise it is liked. The
        // view gets the post the service emits.
        if (post.hasUserLike()) {
            likeObservable = likesService.unlike(post);
        } else {
            likeObservable = likesService.like(post);
        }

        addDisposable(likeObservable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(p -> {
                // The view field may be null by the time the result arrives, so it is checked
                // first.
                if (view != null) {
                    view.onPostLiked(p);
                }
            }, errorAction));
    }

    @Override
    public void flagPost(final Post post) {
        addDisposable(flagsService.flag(post)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(p -> {
                    if (view != null) {
                        view.onPostFlagged(p);
                    }
                }, errorAction));
    }

    @Override
    public void deletePost(final Post post) {
        addDisposable(postsService.delete(post.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(p -> {
                    if (view != null) {
                        view.onPostDeleted(p);
                    }
                }, errorAction));
    }

    @Override
    public void createPost(final String replyTo, final String body,
                           final String directUrl, final File image) {
        List<String> uploadIds = new ArrayList<>();
        // Without an image the container carries an empty upload id list.
        if (image != null) {
            uploadIds.add(uploadManager.addUpload(image));
        }

        // Queues the post with UploadManager instead of sending it here, under a fresh random
        // UUID. A null replyTo makes it a reply to the shown comment.
        uploadManager.addUploadContainer(new UploadManager.PostContainer(UUID.randomUUID().toString(),
                uploadIds, directUrl, getCachedUser().getId(), replyTo == null ? postId : replyTo,
                null, null, body));
    }



    @Override
    public User getCachedUser() {
        return usersService.getCurrentUserBlocking();
    }

    @Override
    public Community getCachedCommunity() {
        return communitiesService.getCurrentCommunityBlocking();
    }


    /**
     * Shared error handler that skips a null view. loadGroup and loadCommentParent's callers
     * aside, most subscriptions here use it, while loadGroup reports to view.onError directly.
     */
    private Consumer<Throwable> errorAction = (t) -> {
        if (view != null) {
            view.onError(t);
        }
    };

    private void loadCommentParent(final String parentId) {
        addDisposable(postsService.post(parentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onCommentParentLoaded, errorAction));
    }


    private Observable<CommentRepliesHolder> buildPostCommentsObservable() {
        // The first page is requested only after the comment arrives; the comment supplies
        // childCount, which setMaxId compares against, so it must be set before the page lands.
        return buildCommentObservable().flatMap(comment -> buildRepliesObservable()
                .map(replies -> new CommentRepliesHolder(comment, replies)));
    }

    private Observable<Post> buildCommentObservable() {
        // Stores the comment's reply count as a side effect, and setMaxId compares against it.
        return postsService.post(postId).doOnNext(post -> childCount = post.childrenCount);
    }

    private Observable<List<Post>> buildRepliesObservable() {
        // maxId is read when this method is called, so the cursor left by the previous page
        // decides which page is requested.
        return postsService.replies(postId, maxId)
                .doOnNext(postList -> setMaxId(postList))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Worked example: with childCount 25 and pages of 10, 10 and 5, totalLoaded becomes 10, 20 and
     * 25. After the first two pages maxId is each page's last id; after the third, canLoadMore is
     * false and maxId is null.
     */
    private void setMaxId(final List<Post> list) {
        totalLoaded += list.size();
        canLoadMore = (totalLoaded < childCount);

        if (canLoadMore) {
            maxId = list.get(list.size() - 1).id;
        } else {
            maxId = null;
        }
    }

    /**
     * Carries the comment and its first page of replies together in one emission.
     */
    private static class CommentRepliesHolder {
        final Post comment;
        final List<Post> replies;

        public CommentRepliesHolder(final Post comment, final List<Post> replies) {
            this.comment = comment;
            this.replies = replies;
        }
    }
}
