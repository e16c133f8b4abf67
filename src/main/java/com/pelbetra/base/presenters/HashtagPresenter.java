/*
 * Drives a list of posts under one hashtag: it loads the hashtag, pages through its posts, and
 * applies like, flag, delete, feature and subscription actions, reporting results or errors to the
 * view. Paging state lives in canLoadMore and maxId, which setMaxId updates after each page and
 * reload resets. Feature, subscription and getPosts results are published on Post.stream as UPDATE
 * actions. They reach the view through the listener set up in listenToChanges, which also forwards
 * permission-set changes. onViewAttached must run first, since every load reads the tagId it
 * stores.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.contracts.HashtagContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.network.ApplicationEvent;
import com.pelbetra.base.rx.Action;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FlagsService;
import com.pelbetra.base.services.HashtagsService;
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

public class HashtagPresenter extends BasePresenter<HashtagContract.View>
    implements HashtagContract.Presenter {

  private String tagId;
  /**
   * False once a page comes back empty or null. loadMorePosts then does nothing until reload or a
   * new attach sets it true again.
   */
  private boolean canLoadMore;
  /**
   * Id of the last post on the most recent page, passed to tagPosts as the paging cursor; null
   * requests the first page.
   */
  private String maxId;

  private UsersService usersService;
  private CommunitiesService communitiesService;
  private LikesService likesService;
  private PostsService postsService;
  private FlagsService flagsService;
  private HashtagsService hashtagsService;

  @Inject
  public HashtagPresenter(UsersService usersService,
                          CommunitiesService communitiesService,
                          LikesService likesService,
                          PostsService postsService,
                          FlagsService flagsService,
                          HashtagsService hashtagsService,
                          PermissionsService permissionsService,
                          AnalyticsService analyticsService) {
    this.usersService = usersService;
    this.communitiesService = communitiesService;
    this.likesService = likesService;
    this.postsService = postsService;
    this.flagsService = flagsService;
    this.hashtagsService = hashtagsService;
    this.permissionsService = permissionsService;
    // permissionsService and analyticsService are inherited BasePresenter fields, set here from
    // the constructor arguments.
    this.analyticsService = analyticsService;
  }

  @Override
  public void onViewAttached(HashtagContract.View view, String tagId) {
    super.onViewAttached(view);

    this.tagId = tagId;
    // maxId is left as it was, so after a re-attach, paging carries on from the last loaded post.
    this.canLoadMore = true;
  }

  @Override
  public void listenToChanges() {
    addDisposable(
        Post.stream
            .filter(action -> action.isUpdate() && action.getVal().isRoot())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(action -> view.onPostUpdated(action.getVal()), view::onError)
    );

    addDisposable(PotatoApplication.stream
        .observeOn(AndroidSchedulers.mainThread())
        .filter(action -> action.getKey().equals(ApplicationEvent.Key.CHANGED_PERMISSION_SET))
        .subscribe(action -> view.onPermissionSetChanged()));
  }

  @Override
  public void getHashtag() {
    addDisposable(hashtagsService.getHashtag(tagId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(view::onHashtagLoaded,
            e -> view.onHashtagError(this.tagId)));
  }

  @Override
  public void loadMorePosts() {
    if (canLoadMore) {
      addDisposable(buildPostsSubscription(posts -> {
        // The view may have detached while the request ran; in that case the page is dropped and
        // the paging state stays unchanged too.
        if (view != null) {
          setMaxId(posts);
          view.onPostsLoaded(posts);
        }
      }));
    }
  }

  @Override
  public void getPosts(List<String> postIds) {
    List<Observable<Post>> posts = new ArrayList<>();
    for (String id: postIds) {
      posts.add(postsService.post(id));
    }

    // Fetches all posts in parallel and publishes them only once every one has arrived. A single
    // failure drops the whole batch, and that error is passed to the view.
    addDisposable(Observable.zip(posts, RxUtils::zipApply)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(newPosts -> {
        for (Post post: newPosts) {
          // Fresh posts go out on Post.stream rather than to the view, so the listener from
          // listenToChanges delivers the root ones to onPostUpdated.
          Post.stream.accept(new Action<>(Action.Key.UPDATE, post));
        }
    }, view::onError));
  }

  @Override
  public void reload() {
    // Paging state is reset before the request so that buildPostsSubscription asks for the first
    // page.
    maxId = null;
    canLoadMore = true;

    clearDisposables();

    addDisposable(buildPostsSubscription(posts -> {
      if (view != null) {
        setMaxId(posts);
        // onReloadComplete is called before the posts are handed over.
        view.onReloadComplete();
        view.onPostsLoaded(posts);
      }
    }));
  }

  @Override
  public void delete(Post post) {
    addDisposable(postsService.delete(post.id)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(view::onPostDeleted, view::onError));
  }

  @Override
  public void flag(Post post) {
    addDisposable(flagsService.flag(post)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(view::onPostFlagged, view::onError));
  }

  @Override
  public void like(Post post) {
    Observable<Post> observable;
    // Toggles the like: a post the user already likes is unliked, otherwise it is liked; either
    // way the view receives the returned post.
    if (post.hasUserLike()) {
      observable = likesService.unlike(post);
    } else {
      observable = likesService.like(post);
    }

    addDisposable(observable
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(view::onPostLiked, view::onError));
  }

  @Override
  public void toggleFeature(Post post) {
    // Only the featured flag is given a value, the inverse of the post's current one; null is
    // passed for the two other update arguments.
    addDisposable(postsService.updatePost(post.id, null, null, !post.featured)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            updatedPost -> Post.stream.accept(new Action<>(Action.Key.UPDATE, updatedPost)),
            view::onError));
  }

  @Override
  public void changePostSubscription(Post post, boolean subscribe) {
    addDisposable(postsService.changePostSubscription(post.id, subscribe)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            updatedPost -> Post.stream.accept(new Action<>(Action.Key.UPDATE, updatedPost)),
            view::onError));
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
    // tagId and maxId are read when the subscription is built, not when results arrive. There is
    // no subscribeOn, so the request starts on the calling thread unless tagPosts sets its own
    // scheduler.
    return postsService.tagPosts(tagId, maxId, null)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(doneAction, view::onError);
  }

  private void setMaxId(List<Post> posts) {
    boolean hasPosts = posts != null && !posts.isEmpty();
    this.canLoadMore = hasPosts;

    if (hasPosts) {
      // Example: a page with posts p1, p2, p3 sets maxId to p3's id, and the next loadMorePosts
      // passes that id to tagPosts.
      this.maxId = posts.get(posts.size()-1).id;
    } else {
      this.maxId = null;
    }
  }
}
