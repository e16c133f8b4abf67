/*
 * Runs a post feed screen as a Mobius loop: view actions and three global change streams are
 * pushed into eventSource as Events, update() turns each Event into a copied Model plus a set of
 * Effects, and router() hands each Effect to a consumer or transformer. Effect handlers read and
 * write the DataStore through Selectors and Reducers, call the services, drive the view, and may
 * emit further Events back into the loop. The shared state is the per-user feed index (an ordered
 * list of post ids) together with the stored posts. Startup order is fixed: init shows the banner
 * and cached posts, CachedPostsLoaded requests the first API page, and later pages are appended
 * using pageId as a cursor.
 */
package com.pelbetra.base.presenters

import com.jakewharton.rxrelay2.PublishRelay
import com.pelbetra.base.app.PotatoApplication
import com.pelbetra.base.fragments.FeedFragmentContract
import com.pelbetra.base.models.FeedBanner
import com.pelbetra.base.models.NotificationCounts
import com.pelbetra.base.models.Post
import com.pelbetra.base.models.User
import com.pelbetra.base.network.ApplicationEvent
import com.pelbetra.base.rx.Action
import com.pelbetra.base.rx.BaseObserver
import com.pelbetra.base.rx.defaultThreadComposition
import com.pelbetra.base.services.FeedBannersService
import com.pelbetra.base.services.FlagsService
import com.pelbetra.base.services.LikesService
import com.pelbetra.base.services.PostsService
import com.pelbetra.base.utils.DataStore
import com.pelbetra.base.utils.ListUtils
import com.pelbetra.base.utils.Reducers
import com.pelbetra.base.utils.RxUtils
import com.pelbetra.base.utils.Selectors
import com.spotify.mobius.First
import com.spotify.mobius.Init
import com.spotify.mobius.Next
import com.spotify.mobius.Update
import com.spotify.mobius.rx2.RxMobius

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import javax.inject.Inject

/**
 * Supplies init, update and router for the loop rather than running it, and forwards outside
 * changes into eventSource once a view is attached.
 */
class FeedPresenter @Inject constructor(
  val postsService: PostsService,
  val feedBannersService: FeedBannersService,
  val likesService: LikesService,
  val flagsService: FlagsService,
  val dataStore: DataStore
) : BasePresenter<FeedFragmentContract>() , FeedPresenterContract {

  /**
   * Each subscription hops to the main thread before mapping to an Event, and is registered
   * through addDisposable.
   */
  override fun onViewAttached(v: FeedFragmentContract) {
    super.onViewAttached(v)

    // post changes stream
    addDisposable(
      Post.stream
        .observeOn(AndroidSchedulers.mainThread())
        .filter { it.value.isRoot }
        .map {
          // Only create, update and destroy keys are mapped; any other key throws inside map.
          when (it.key) {
            Action.Key.CREATE -> Event.PostCreated(it.value)
            Action.Key.UPDATE -> Event.PostUpdated(it.value)
            Action.Key.DESTROY -> Event.PostDestroyed(it.value)
            else -> throw IllegalArgumentException()
          }
        }.subscribe { eventSource.accept(it) }
    )

    // app stream
    addDisposable(
      PotatoApplication.stream
        .observeOn(AndroidSchedulers.mainThread())
        .filter { ApplicationEvent.Key.CHANGED_PERMISSION_SET == it.key }
        .map { Event.PermissionSetChanged }
        .subscribe { eventSource.accept(it) }
    )

    // notification counts stream
    addDisposable(
      NotificationCounts.stream
        .observeOn(AndroidSchedulers.mainThread())
        .filter { it.isUpdate }
        .map { it.value }
        .map { Event.ChatIndicatorUpdated(it.chats) }
        .subscribe { eventSource.accept(it) }
    )
  }

  /**
   * The fields are mutable vars, so update() always works on a copy and never mutates the incoming
   * model. pageId holds the id of the last post of the most recent page and serves as the paging
   * cursor.
   */
  data class Model (
    var currentUser: User? = null,
    var isRefreshing: Boolean = false,
    var isFirstLoad: Boolean = false,
    var isErrored: Boolean = false,
    var isLoadingMore: Boolean = false,
    var canLoadMore: Boolean = true,
    var pageId: String? = null,
    var chatIndicatorCount: Int = 0
  )

  /**
   * Inputs to update(): API and cache results from effect handlers, post changes from Post.stream,
   * and user requests from the view.
   */
  sealed class Event {
    data class FeedBannerDismissed(var feedBanner: FeedBanner): Event()
    data class APIPostsRequested(var refresh: Boolean): Event()
    data class APIPostsLoaded(var posts: ArrayList<Post>, var isRefresh: Boolean): Event()
    object APIPostsErrored: Event()
    object CachedPostsLoaded: Event()
    data class PostCreated(var post: Post): Event()
    data class PostUpdated(var post: Post): Event()
    data class PostDestroyed(var post: Post): Event()
    data class PostInteractionRequested(var interaction: Interaction): Event()
    object PermissionSetChanged: Event()
    data class ChatIndicatorUpdated(var count: Int): Event()
  }

  /**
   * Work for router(); variants carrying userId all operate on that user's feed index in the
   * DataStore.
   */
  sealed class Effect {
    data class LoadFeedBanner(var userId: String): Effect()
    data class DismissFeedBanner(var userId: String, var banner: FeedBanner): Effect()
    data class LoadCachedPosts(var userId: String): Effect()
    data class LoadAPIPosts(var pageId: String): Effect()
    data class RefreshFeed(var userId: String): Effect()
    data class ActualizeFeed(var posts: List<Post>, var userId: String): Effect()
    data class InsertPost(var post: Post, var userId: String): Effect()
    data class InsertPosts(var posts: List<Post>, var isRefresh: Boolean, var userId: String): Effect()
    data class UpdatePost(var post: Post): Effect()
    data class RemovePost(var post: Post, var userId: String): Effect()
    data class LikePost(var postId: String, var like: Boolean): Effect()
    data class FlagPost(var post: Post): Effect()
    data class FeaturePost(var post: Post): Effect()
    data class DeletePost(var post: Post): Effect()
    data class ChangePostSubscription(var post: Post, var subscribe: Boolean): Effect()
  }

  /**
   * Each interaction maps onto exactly one Effect in the PostInteractionRequested branch of
   * update().
   */
  sealed class Interaction {
    data class Like(var postId: String, var like: Boolean): Interaction()
    data class Flag(var post: Post): Interaction()
    data class Feature(var post: Post): Interaction()
    data class Delete(var post: Post): Interaction()
    data class Subscription(var post: Post, var subscribed: Boolean): Interaction()
  }

  /**
   * The single entry point for Events from outside the effect handlers: the view and the streams
   * subscribed in onViewAttached.
   */
  override var eventSource: PublishRelay<Event> = PublishRelay.create()

  // router
  override fun router(): ObservableTransformer<Effect, Event> {
    // Dispatches by effect class. Consumers only cause side effects, while transformers return an
    // Observable whose Events re-enter update().
    return RxMobius
      .subtypeEffectHandler<Effect, Event>()
      .addConsumer(Effect.LoadFeedBanner::class.java, loadFeedBanner())
      .addConsumer(Effect.DismissFeedBanner::class.java, dismissFeedBanner())
      .addTransformer(Effect.LoadCachedPosts::class.java, loadCachedPosts())
      .addTransformer(Effect.LoadAPIPosts::class.java, loadAPIPosts())
      .addTransformer(Effect.RefreshFeed::class.java, refreshFeed())
      .addTransformer(Effect.ActualizeFeed::class.java, actualizeFeed())
      .addConsumer(Effect.InsertPost::class.java, insertPost())
      .addConsumer(Effect.InsertPosts::class.java, insertPosts())
      .addConsumer(Effect.UpdatePost::class.java, updatePost())
      .addConsumer(Effect.RemovePost::class.java, removePost())
      .addTransformer(Effect.LikePost::class.java, likePost())
      .addTransformer(Effect.FlagPost::class.java, flagPost())
      .addTransformer(Effect.FeaturePost::class.java, featurePost())
      .addTransformer(Effect.DeletePost::class.java, deletePost())
      .addTransformer(Effect.ChangePostSubscription::class.java, changePostSubscription())
      .build()
  }

  /**
   * Fetches banners and offers only the first one, and only when the list is non-empty.
   */
  fun loadFeedBanner(): Consumer<Effect.LoadFeedBanner> {
    return Consumer { banner ->
      feedBannersService
        .getFeedBanners()
        .defaultThreadComposition()
        .filter { it.isNotEmpty() }
        .map { it[0] }
        .subscribe {
          // The dismissed list is read when the result arrives, so a dismissal stored while the
          // request was in flight still hides the banner.
          val dismissed = Selectors.getDismissedBanners(dataStore, banner.userId)
          if (!dismissed.contains(it.id)) view.bannerLoaded(it)
        }
    }
  }

  fun dismissFeedBanner(): Consumer<Effect.DismissFeedBanner> {
    return Consumer { banner ->
      var feedBanners = Selectors.getDismissedBanners(dataStore, banner.userId)
      // Appends to a fresh copy rather than to the list returned by the selector, then writes the
      // copy back; dismissing the same banner twice stores its id twice.
      feedBanners = ArrayList(feedBanners)
      feedBanners.add(banner.banner.id)
      Reducers.setDismissedBanners(dataStore, banner.userId, feedBanners)
      view.bannerDismissed()
    }
  }

  /**
   * Resolves the stored feed ids to posts and drops ids that have no stored post. The posts are
   * shown as a refresh, replacing the list, before CachedPostsLoaded makes update() request the
   * first API page.
   */
  fun loadCachedPosts(): ObservableTransformer<Effect.LoadCachedPosts, Event> {
    return ObservableTransformer { effects: Observable<Effect.LoadCachedPosts> ->
      effects.flatMap { effect ->
        Observable.create<Event> { subscriber ->
          val feedIndex = Selectors.getFeed(dataStore, effect.userId)
          val posts = Selectors.getPosts(dataStore, feedIndex).filterNotNull()
          view.insertPosts(posts, true)
          subscriber.onNext(Event.CachedPostsLoaded)
          subscriber.onComplete()
        }
      }
    }
  }

  /**
   * Emits exactly one Event per effect, loaded or errored, and always completes, so a network
   * failure never terminates the effect stream.
   */
  fun loadAPIPosts(): ObservableTransformer<Effect.LoadAPIPosts, Event> {
    return ObservableTransformer { effects: Observable<Effect.LoadAPIPosts> ->
      effects.flatMap { effect ->
        Observable.create<Event> { subscriber ->
          postsService
            .posts(effect.pageId, null, null)
            .defaultThreadComposition()
            .map { ArrayList(it) }
            .subscribe({
              // An empty pageId marks a first-page request, so the result counts as a refresh; a
              // request with "p3" yields isRefresh false.
              subscriber.onNext(Event.APIPostsLoaded(it, effect.pageId.isEmpty()))
              subscriber.onComplete()
            }, {
              subscriber.onNext(Event.APIPostsErrored)
              subscriber.onComplete()
            })
        }
      }
    }
  }

  /**
   * Triggered by a permission change; only stored posts in the feed whose paid flag is true are
   * fetched again.
   */
  fun refreshFeed(): ObservableTransformer<Effect.RefreshFeed, Event> {
    return ObservableTransformer { effects: Observable<Effect.RefreshFeed> ->
      effects.flatMap { effect ->
        Observable.create<Event> { subscriber ->
          val feedIndex = Selectors.getFeed(dataStore, effect.userId)
          // only paid posts are refetched from the API
          val posts = Selectors.getPosts(dataStore, feedIndex)
            .mapNotNull {
              if (it?.paid == true) return@mapNotNull postsService.post(it.id)
              else return@mapNotNull null
            }

          // With no paid posts there is nothing to request, so the effect completes without
          // events.
          if (posts.isEmpty()) subscriber.onComplete()
          else {
            // zip waits for every fetch; if any one fails, none of the posts are updated and the
            // effect completes silently.
            val query = Observable
              .zip<Post, List<Post>>(posts) { p -> RxUtils.zipApply(p) }

            query
              .defaultThreadComposition()
              .subscribe({
                // Each PostUpdated then passes through update() as UpdatePost, which stores the
                // post again and redraws it in the view.
                Reducers.setPosts(dataStore, it)
                it.forEach { p -> subscriber.onNext(Event.PostUpdated(p)) }
                subscriber.onComplete()
              }, {
                subscriber.onComplete()
              })
          }
        }
      }
    }
  }

  /**
   * Compares the stored feed ids with the ids of the first API page using
   * ListUtils.shareStartingElements. When it accepts them, the cached order is kept and only the
   * post contents are refreshed; otherwise the page is re-emitted as a refreshing APIPostsLoaded.
   * Because update() has already cleared isFirstLoad, that second event becomes InsertPosts, which
   * replaces the feed.
   */
  fun actualizeFeed(): ObservableTransformer<Effect.ActualizeFeed, Event> {
    return ObservableTransformer { effects: Observable<Effect.ActualizeFeed> ->
      effects.flatMap { effect ->
        Observable.create<Event> { subscriber ->
          val feed = Selectors.getFeed(dataStore, effect.userId)
          val pIds = effect.posts.map { post -> post.id  }
          if (ListUtils.shareStartingElements(feed, pIds)) {
            Reducers.setPosts(dataStore, effect.posts)
            effect.posts.forEach { p -> subscriber.onNext(Event.PostUpdated(p)) }
          } else {
            subscriber.onNext(Event.APIPostsLoaded(ArrayList(effect.posts), true))
          }
          subscriber.onComplete()
        }
      }
    }
  }

  /**
   * Places a new post in front of the first non-featured root post, so featured posts stay on top.
   */
  fun insertPost(): Consumer<Effect.InsertPost> {
    return Consumer { post ->
      val newFeed = ArrayList(Selectors.getFeed(dataStore, post.userId))
      val feedPosts = ArrayList(Selectors.getPosts(dataStore, newFeed))
      // Null entries fail the featured == false test and are skipped. Example: posts [A featured,
      // B featured, C] give index 2. When nothing matches, the index is newFeed.size and the post
      // is appended.
      val insertIndex = feedPosts.indexOfFirst { it?.featured == false && it.isRoot }.let { if (it < 0) newFeed.size else it }
      newFeed.add(insertIndex, post.post.id)
      Reducers.setFeed(dataStore, post.userId, newFeed)
      Reducers.setPost(dataStore, post.post)
      view.insertPost(post.post, insertIndex)
    }
  }

  /**
   * A refresh replaces the feed index with the page's ids; otherwise the ids are appended.
   * Example: a feed of [a, b] plus a page [c, d] gives [a, b, c, d].
   */
  fun insertPosts(): Consumer<Effect.InsertPosts> {
    return Consumer { posts ->
      var feedPosts = ArrayList(posts.posts.map { it.id })
      var newFeed = ArrayList(Selectors.getFeed(dataStore, posts.userId))

      if (!posts.isRefresh) {
        newFeed.addAll(feedPosts)
        feedPosts = newFeed
      }

      // Duplicate ids are not filtered out, so a page that overlaps the stored feed adds the
      // overlapping ids a second time.
      Reducers.setFeed(dataStore, posts.userId, feedPosts)
      Reducers.setPosts(dataStore, posts.posts)
      view.insertPosts(posts.posts, posts.isRefresh)
    }
  }

  fun updatePost(): Consumer<Effect.UpdatePost> {
    return Consumer { post ->
      Reducers.setPost(dataStore, post.post)
      view.updatePost(post.post)
    }
  }

  /**
   * Removes only the first occurrence of the id from the feed index; the stored post record itself
   * is left in the DataStore.
   */
  fun removePost(): Consumer<Effect.RemovePost> {
    return Consumer { post ->
      val feedPosts = ArrayList(Selectors.getFeed(dataStore, post.userId))
      feedPosts.remove(post.post.id)
      Reducers.setFeed(dataStore, post.userId, feedPosts)
      view.removePost(post.post)
    }
  }

  /**
   * Like, flag, feature and subscription changes share postUpdateObserver, which stores each
   * returned post and reports it as PostUpdated.
   */
  fun likePost(): ObservableTransformer<Effect.LikePost, Event> {
    return ObservableTransformer { effects: Observable<Effect.LikePost> ->
      effects.flatMap { effect ->
        Observable.create<Event> { subscriber ->
          likesService
            .toggleLike(effect.postId, effect.like)
            .defaultThreadComposition()
            .subscribeWith(postUpdateObserver(subscriber))
        }
      }
    }
  }

  fun flagPost(): ObservableTransformer<Effect.FlagPost, Event> {
    return ObservableTransformer { effects: Observable<Effect.FlagPost> ->
      effects.flatMap { effect ->
        Observable.create<Event> { subscriber ->
          flagsService
            .flag(effect.post)
            .defaultThreadComposition()
            .subscribeWith(postUpdateObserver(subscriber))
        }
      }
    }
  }

  fun featurePost(): ObservableTransformer<Effect.FeaturePost, Event> {
    return ObservableTransformer { effects: Observable<Effect.FeaturePost> ->
      effects.flatMap { effect ->
        Observable.create<Event> { subscriber ->
          postsService
            .updatePost(effect.post.id, null, null, !effect.post.featured)
            .defaultThreadComposition()
            .subscribeWith(postUpdateObserver(subscriber))
        }
      }
    }
  }

  /**
   * On success, PostDestroyed goes through update() as RemovePost. On failure the view shows the
   * error and the effect completes without any event.
   */
  fun deletePost(): ObservableTransformer<Effect.DeletePost, Event> {
    return ObservableTransformer { effects: Observable<Effect.DeletePost> ->
      effects.flatMap { effect ->
        Observable.create<Event> { subscriber ->
          postsService
            .delete(effect.post.id)
            .defaultThreadComposition()
            .subscribe({ post ->
              subscriber.onNext(Event.PostDestroyed(post))
              subscriber.onComplete()
            }, {
              view.onError(it)
              subscriber.onComplete()
            })
        }
      }
    }
  }

  fun changePostSubscription(): ObservableTransformer<Effect.ChangePostSubscription, Event> {
    return ObservableTransformer { effects: Observable<Effect.ChangePostSubscription> ->
      effects.flatMap { effect ->
        Observable.create<Event> { subscriber ->
          postsService
            .changePostSubscription(effect.post.id, effect.subscribe)
            .defaultThreadComposition()
            .subscribeWith(postUpdateObserver(subscriber))
        }
      }
    }
  }

  /**
   * Errors are shown on the view and then turned into normal completion, so a failing request does
   * not send an error through flatMap and terminate the effect handler.
   */
  private fun postUpdateObserver(subscriber: ObservableEmitter<Event>) = object: BaseObserver<Post>() {
    override fun onNext(post: Post) {
      Reducers.setPost(dataStore, post)
      subscriber.onNext(Event.PostUpdated(post))
    }

    override fun onComplete() = subscriber.onComplete()

    override fun onError(tr: Throwable) {
      view.onError(tr)
      subscriber.onComplete()
    }
  }

  // mobius instance

  override fun init(): Init<Model, Effect>
    = Init {
      // Without a current user the loop starts from the given model with no effects.
      val userId = it.currentUser?.id ?: return@Init First.first(it)

    // Both start in parallel; the API load only follows once CachedPostsLoaded arrives.
    First.first(it, setOf(
      Effect.LoadFeedBanner(userId),
      Effect.LoadCachedPosts(userId)
    ))
  }

  override fun update(): Update<Model, Event, Effect>
    = Update { model, event ->
      val newModel = model.copy()

      // Every event is ignored while there is no current user.
      val userId = newModel.currentUser?.id
        ?: return@Update Next.noChange()

      return@Update when (event) {
        is Event.FeedBannerDismissed -> Next.dispatch(setOf(Effect.DismissFeedBanner(userId, event.feedBanner)))
        is Event.APIPostsRequested -> {
          when {
            // Load-more requests are dropped once a page came back empty, while refreshes are
            // still allowed.
            !newModel.canLoadMore && !event.refresh -> Next.noChange()
            else -> {
              newModel.apply {
                isRefreshing = event.refresh
                isLoadingMore = true
              }

              val effects = mutableSetOf<Effect>()

              if (event.refresh) {
                // A refresh always restarts from the first page and also reloads the banner, since
                // a dismissed banner may have been replaced.
                effects.add(Effect.LoadAPIPosts(""))
                effects.add(Effect.LoadFeedBanner(userId))
              } else effects.add(Effect.LoadAPIPosts(newModel.pageId ?: ""))

              Next.next(newModel, effects)
            }
          }
        }
        is Event.APIPostsLoaded -> {
          newModel.apply {
            isRefreshing = false
            isErrored = false
            isLoadingMore = false
            canLoadMore = event.posts.isNotEmpty()
            // Example: a page [p1, p2, p3] sets pageId to "p3" for the next LoadAPIPosts. An empty
            // page sets canLoadMore to false and pageId to null.
            pageId = if (canLoadMore) event.posts[event.posts.size - 1].id else null
          }

          when {
            // On the first load the page is reconciled with the cached feed instead of simply
            // being inserted.
            newModel.isFirstLoad -> {
              newModel.isFirstLoad = false

              Next.next(newModel, setOf(Effect.ActualizeFeed(event.posts, userId)))
            }
            else -> Next.next(newModel, setOf(Effect.InsertPosts(event.posts, event.isRefresh, userId)))
          }
        }
        is Event.APIPostsErrored -> {
          newModel.apply {
            isRefreshing = false
            isErrored = true
          }

          // The model changes only in its flags, so no effect is issued and no retry is scheduled.
          Next.next(newModel)
        }
        is Event.CachedPostsLoaded -> {
          newModel.apply {
            isRefreshing = false
            isErrored = false
          }

          // Once the cache is on screen, the first page is requested with an empty cursor and
          // therefore treated as a refresh.
          Next.next(newModel, setOf(Effect.LoadAPIPosts("")))
        }
        is Event.PostCreated -> Next.dispatch(setOf(Effect.InsertPost(event.post, userId)))
        is Event.PostUpdated -> Next.dispatch(setOf(Effect.UpdatePost(event.post)))
        is Event.PostDestroyed -> Next.dispatch(setOf(Effect.RemovePost(event.post, userId)))
        is Event.PostInteractionRequested -> {
          // The when is exhaustive over the sealed Interaction, so adding a new interaction
          // requires adding an effect here.
          val effect = when(val interaction = event.interaction) {
            is Interaction.Like -> Effect.LikePost(interaction.postId, interaction.like)
            is Interaction.Flag -> Effect.FlagPost(interaction.post)
            is Interaction.Feature -> Effect.FeaturePost(interaction.post)
            is Interaction.Delete -> Effect.DeletePost(interaction.post)
            is Interaction.Subscription -> Effect.ChangePostSubscription(interaction.post, interaction.subscribed)
          }

          Next.dispatch(setOf(effect))
        }
        is Event.PermissionSetChanged -> Next.dispatch(setOf(Effect.RefreshFeed(userId)))
        is Event.ChatIndicatorUpdated -> {
          newModel.apply {
            // The chat count is kept only in the model; no effect or view call is made here.
            chatIndicatorCount = event.count
          }

          Next.next(newModel)
        }
      }
    }


}
