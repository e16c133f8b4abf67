/*
 * Drives the screen for watching a live post as a Mobius loop. `init` reads the current user and
 * asks for the post, `update` turns each event into a copied model plus a set of effects, and
 * `router` runs those effects against the services and the view, sending resulting events back
 * into the loop. Events from outside the loop, such as permission changes and chat presence or
 * connection updates, enter through `eventSource`. A normal session goes from post load, to
 * paywall, end or stream load, then to watching with chat connected and presence entered. Ending
 * or closing the stream disconnects chat and leaves presence.
 */
package com.pelbetra.base.presenters

import com.jakewharton.rxrelay2.PublishRelay
import com.pelbetra.base.R
import com.pelbetra.base.activities.LiveConsumerViewContract
import com.pelbetra.base.app.PotatoApplication
import com.pelbetra.base.models.ChatMessage
import com.pelbetra.base.models.Post
import com.pelbetra.base.models.Reaction
import com.pelbetra.base.models.ReactionSet
import com.pelbetra.base.models.User
import com.pelbetra.base.network.ApplicationEvent
import com.pelbetra.base.rx.Action
import com.pelbetra.base.services.CommunitiesService
import com.pelbetra.base.services.LiveChatService
import com.pelbetra.base.services.PostsService
import com.pelbetra.base.services.ReactionService
import com.pelbetra.base.services.UsersService
import com.pelbetra.base.utils.realtime.AblyClient
import com.spotify.mobius.First
import com.spotify.mobius.Init
import com.spotify.mobius.Next
import com.spotify.mobius.Update
import com.spotify.mobius.rx2.RxMobius
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * Acts as the chat and reaction listener as well as the presenter, so chat and reaction callbacks
 * arrive here once `onViewAttached` has registered it.
 */
class LiveConsumerPresenter @Inject constructor(
  val postsService: PostsService,
  val usersService: UsersService,
  val communitiesService: CommunitiesService,
  val chatService: LiveChatService,
  val reactionService: ReactionService,
  val ablyClient: AblyClient,
) : BasePresenter<LiveConsumerViewContract>(), LiveConsumerPresenterContract, LiveChatService.Listener, ReactionService.Listener {
  /**
   * Set in `onViewAttached`; reading it before that call throws because it is `lateinit`.
   */
  lateinit var postId: String

  /**
   * Relay that listener callbacks and the permission watcher push events into; it never errors or
   * completes, so it can be shared with the loop for the presenter's lifetime.
   */
  override var eventSource: PublishRelay<Event> = PublishRelay.create<Event>()

  /**
   * Must run before chat or reaction callbacks are expected, because it is what installs this
   * presenter as their listener.
   */
  override fun onViewAttached(v: LiveConsumerViewContract?, postId: String) {
    super.onViewAttached(v)

    this.postId = postId
    this.chatService.listener = this
    this.reactionService.listener = this

    // Re-fetches the post whenever permissions change, so a viewer who gains access, for example
    // after paying, gets a fresh `PostLoaded` with a recomputed access flag.
    addDisposable(
      PotatoApplication.stream
        .observeOn(AndroidSchedulers.mainThread())
        .filter { it.key == ApplicationEvent.Key.CHANGED_PERMISSION_SET }
        .flatMap {
          // A failed fetch turns into an empty stream, so one network error neither ends the
          // permission watcher nor emits any event.
          postsService.post(postId)
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(Observable.empty())
        }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { post ->
          eventSource.accept(Event.PostLoaded(
            post = post,
            canAccess = this.canAccess("access_paid", post.getHRN(), post),
          ))
        }
    )
  }

  /**
   * `Model` has var fields, so the starting model gets its user set in place; the user is read
   * with a blocking call on whatever thread the loop starts on.
   */
  override fun init(postId: String): Init<Model, Effect> {
    return Init {
      model ->
        model.currentUser = usersService.getCurrentUserBlocking()
        First.first(model, setOf<Effect>(Effect.LoadPost(postId)))
    }
  }

  /**
   * Returns the pure transition function; the only side effects are the ones returned as `Effect`
   * values for `router` to run.
   */
  override fun update(): Update<Model, Event, Effect> {
    return Update {
      model, event ->
        val updatedModel = model.copy()

        when (event) {
          is Event.PostLoaded -> {
            updatedModel.post = event.post

            val effects = mutableSetOf<Effect>()

            // The branches are checked in priority order: paywall first, then end, then first
            // stream load. A paid post without access shows the paywall even if the stream has
            // already finished.
            if (!event.post.isFree && !event.canAccess) {
              effects.add(Effect.ShowPaywall(
                post = event.post,
              ))
            }

            else if (event.post.liveStream?.isFinished == true || !event.post.isLive) {
              effects.add(Effect.EndStream)
            }

            else if (!model.isLoaded) {
              effects.add(Effect.LoadStream(
                post = event.post,
              ))

              effects.add(Effect.LogEvent("post_viewed", mapOf("post_id" to event.post.id)))
              effects.add(Effect.Log("Post loaded. post_id: ${event.post.id}"))
            }

            Next.next(updatedModel, effects)
          }

          is Event.PaywallShown -> {
            // Only the view state changes here; no effects are dispatched.
            updatedModel.viewState = ViewState.NoAccess

            Next.next<Model, Effect>(updatedModel)
          }

          is Event.StreamLoaded -> {
            // `isLoaded` is set before watching starts so the `PostLoaded` guard above cannot
            // start a second load.
            updatedModel.isLoaded = true
            updatedModel.viewState = ViewState.Loading

            val effects = mutableSetOf<Effect>()

            // Watching, chat connection and presence entry all need both a post and a user. If
            // either is null, the model still moves to `Loading`, but no effects are sent.
            updatedModel.post?.also { nonNullPost ->
              updatedModel.currentUser?.also { nonNullCurrentUser ->
                effects.add(Effect.WatchStream(
                  post = nonNullPost,
                ))

                effects.add(Effect.ConnectChat(
                  user = nonNullCurrentUser,
                  post = nonNullPost,
                ))

                effects.add(Effect.ChangePresence(
                  user = nonNullCurrentUser,
                  post = nonNullPost,
                  entering = true,
                ))
              }
            }

            Next.next(updatedModel, effects)
          }

          is Event.StreamWatching -> {
            updatedModel.viewState = ViewState.Watching
            Next.next<Model, Effect>(updatedModel)
          }

          is Event.StreamEnded -> {
            // Disconnecting chat needs only the user, while leaving presence also needs the post.
            // With a user but no post, chat disconnects but no presence leave is sent.
            updatedModel.viewState = ViewState.Ended

            val effects = mutableSetOf<Effect>(
              Effect.LogEvent("live_ended", null),
              Effect.Log("Live ended."),
            )

            updatedModel.currentUser?.also { nonNullCurrentUser ->
              effects.add(Effect.DisconnectChat(nonNullCurrentUser))

              updatedModel.post?.also { nonNullPost ->
                effects.add(Effect.ChangePresence(
                  user = nonNullCurrentUser,
                  post = nonNullPost,
                  entering = false,
                ))
              }
            }

            Next.next(updatedModel, effects)
          }

          is Event.StreamFinished -> {
            // Re-fetches the post rather than ending at once. `finishStream` then feeds back
            // either `PostLoaded`, which goes through the end check above, or `StreamEnded` if the
            // fetch fails.
            updatedModel.post?.let { nonNullPost ->
              Next.dispatch<Model, Effect>(setOf(Effect.FinishStream(
                post = nonNullPost,
              )))
            } ?: Next.noChange<Model, Effect>()
          }

          is Event.StreamCloseRequested -> {
            // Without a current user nothing is dispatched, including `CloseStream`, so the view
            // stays open.
            updatedModel.currentUser?.let { nonNullCurrentUser ->
              val effects = mutableSetOf<Effect>(
                Effect.CloseStream,
                Effect.DisconnectChat(nonNullCurrentUser),
                Effect.Log("Live closed."),
                Effect.LogEvent("live_closed", null),
              )

              updatedModel.post?.also { nonNullPost ->
                effects.add(Effect.ChangePresence(
                  user = nonNullCurrentUser,
                  post = nonNullPost,
                  entering = false,
                ))
              }

              Next.dispatch<Model, Effect>(effects)
            } ?: Next.noChange<Model, Effect>()
          }

          is Event.ChatInputChanged -> {
            updatedModel.isKeyboardShowing = event.isKeyboardShowing
            // Both chat flags travel together in `ChatChanged`, so the view always receives the
            // full chat layout state, not just the flag that changed.
            updatedModel.viewState = ViewState.ChatChanged(updatedModel.isChatExpanded, updatedModel.isKeyboardShowing)
            Next.next<Model, Effect>(updatedModel)
          }

          is Event.ChatExpandedStateToggled -> {
            // Each toggle flips the flag, so two toggles restore the original expanded state.
            updatedModel.isChatExpanded = !updatedModel.isChatExpanded

            updatedModel.viewState = ViewState.ChatChanged(updatedModel.isChatExpanded, updatedModel.isKeyboardShowing)
            Next.next<Model, Effect>(updatedModel)
          }

          is Event.ChatCreateRequested -> {
            // Only a zero-length body is dropped; a body of spaces still passes and is sent.
            if (event.body.isEmpty()) {
              Next.noChange<Model, Effect>()
            }
            else {
              updatedModel.currentUser?.let { nonNullCurrentUser ->
                Next.dispatch<Model, Effect>(setOf(Effect.CreateChat(
                  user = nonNullCurrentUser,
                  message = event.body,
                )))
              } ?: Next.noChange<Model, Effect>()
            }
          }

          is Event.ChatReportRequested -> {
            Next.dispatch<Model, Effect>(setOf(Effect.ReportChat(
              message = event.message,
            )))
          }

          is Event.ChatPaginationRequested -> {
            Next.dispatch<Model, Effect>(setOf(Effect.PaginateChat(
              paginationId = event.paginationId,
            )))
          }

          is Event.ChatPresenceUpdated -> {
            // Clamps the shown viewer count to at least one. For example, a count of 0 becomes 1,
            // and a count of 5 stays 5.
            updatedModel.viewers = maxOf(event.count, 1)
            Next.next<Model, Effect>(updatedModel)
          }

          is Event.ChatConnectionUpdated -> {
            updatedModel.isChatConnected = event.connected
            Next.next<Model, Effect>(updatedModel)
          }

          is Event.ReactionCreateRequested -> {
            // Reactions are tied to the loaded post's id; before a post is loaded the request is
            // dropped.
            updatedModel.post?.let { nonNullPost ->
              Next.dispatch<Model, Effect>(setOf(Effect.CreateReaction(
                postId = nonNullPost.id,
                reactionIconId = event.iconId,
              )))
            } ?: Next.noChange<Model, Effect>()
          }
        }
    }
  }

  /**
   * Transformers return events to the loop, while consumers do their work and return nothing. For
   * example, `CloseStream` and the chat actions produce no follow-up events.
   */
  override fun router(): ObservableTransformer<Effect, Event> {
    return RxMobius.subtypeEffectHandler<Effect, Event>()
      .addTransformer(Effect.LoadPost::class.java, loadPost())
      .addTransformer(Effect.LoadStream::class.java, loadStream())
      .addTransformer(Effect.WatchStream::class.java, watchStream())
      .addTransformer(Effect.EndStream::class.java, endStream())

      .addTransformer(Effect.FinishStream::class.java, finishStream())
      .addConsumer(Effect.CloseStream::class.java, closeStream())

      .addTransformer(Effect.ConnectChat::class.java, connectChat())

      .addConsumer(Effect.CreateReaction::class.java, createReaction())

      .addConsumer(Effect.CreateChat::class.java, createChat())
      .addConsumer(Effect.ReportChat::class.java, reportChat())
      .addConsumer(Effect.PaginateChat::class.java, paginateChat())
      .addConsumer(Effect.DisconnectChat::class.java, disconnectChat())

      .addConsumer(Effect.ShowPaywall::class.java, showPaywall())
      .addConsumer(Effect.ChangePresence::class.java, changePresence())

      .addConsumer(Effect.LogEvent::class.java, logEvent())
      .addConsumer(Effect.Log::class.java, log())

      .build()
  }

  /**
   * Each effect is wrapped in `Observable.create` so the callback-based subscribe can emit at most
   * one event and then complete.
   */
  fun loadPost(): ObservableTransformer<Effect.LoadPost, Event> {
    return ObservableTransformer {
      observable -> observable.flatMap {
        effect -> Observable.create<Event> {
          // The fetched post is also published on `Post.stream` as an `UPDATE`, so other listeners
          // of that stream see the fresh copy.
          postsService.post(effect.postId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
              { post ->
                Post.stream.accept(Action(Action.Key.UPDATE, post))

                // The access check runs only for paid posts; free posts are always accessible.
                val canAccess = if (!post.isFree) canAccess(
                    "access_paid",
                    post.getHRN(),
                    observable
                ) else true

                // The event goes back to `update`, which chooses between paywall, end or stream
                // load.
                it.onNext(Event.PostLoaded(
                  post = post,
                  canAccess = canAccess,
                ))
                it.onComplete()
              },
              { e ->
                view.showToast(R.string.activity_live_consumer_could_not_load_post)
                view.closeView()

                it.onComplete()
              }
            )
        }
      }
    }
  }

  fun loadStream(): ObservableTransformer<Effect.LoadStream, Event> {
    return ObservableTransformer {
      observable -> observable.flatMap {
        effect -> Observable.create<Event> {
          // Emits `StreamLoaded` at once with no other work, which moves the loop on to watching
          // and connecting chat.
          it.onNext(Event.StreamLoaded)
          it.onComplete()
        }
      }
    }
  }

  fun watchStream(): ObservableTransformer<Effect.WatchStream, Event> {
    return ObservableTransformer {
      observable -> observable.flatMap {
        effect -> Observable.create<Event> {
          // The live counter is started before `StreamWatching`, so the counter is running by the
          // time the view state becomes `Watching`.
          view.liveCounterStart(effect.post)
          it.onNext(Event.StreamWatching)
          it.onComplete()
        }
      }
    }
  }

  fun endStream(): ObservableTransformer<Effect.EndStream, Event> {
    return ObservableTransformer {
      observable -> observable.flatMap {
        effect -> Observable.create<Event> {
          // Stops the live counter, then hands off to `update`, which disconnects chat and leaves
          // presence.
          view.liveCounterInvalidate()
          it.onNext(Event.StreamEnded)
          it.onComplete()
        }
      }
    }
  }

  fun finishStream(): ObservableTransformer<Effect.FinishStream, Event> {
    return ObservableTransformer {
      observable -> observable.flatMap {
        effect -> Observable.create<Event> {
          // Same fetch and access check as `loadPost`, without publishing to `Post.stream`.
          postsService.post(effect.post.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
              { post ->
                val canAccess = if (!post.isFree) canAccess(
                  "access_paid",
                  post.getHRN(),
                  observable
                ) else true

                it.onNext(Event.PostLoaded(
                  post = post,
                  canAccess = canAccess,
                ))
                it.onComplete()
              },
              { _ ->
                it.onNext(Event.StreamEnded)
                it.onComplete()
              }
            )
        }
      }
    }
  }

  fun closeStream(): Consumer<Effect.CloseStream> {
    return Consumer {
      // Stops the counter before closing, matching what `endStream` does.
      view.liveCounterInvalidate()
      view.closeView()
    }
  }

  fun connectChat(): ObservableTransformer<Effect.ConnectChat, Event> {
    return ObservableTransformer {
      observable -> observable.flatMap {
        effect -> Observable.create<Event> {
          // Fetches the chat for the post and, on success, wires up chat, intro, presence and
          // reactions in that order. It emits no event to the loop; later chat state arrives
          // through the listener callbacks below.
          postsService.postChat(effect.post.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
              { chat ->
                chatService.listenToChanges(chat)
                chatService.createIntro()
                chatService.presenceEnter(effect.user)

                reactionService.listenToChanges(effect.post)

                view.chatLoaded(chat)
                it.onComplete()
              },
              { _ ->
                view.showToast(R.string.activity_live_consumer_could_not_load_chat)
                // A chat that fails to load closes the whole screen, not just the chat panel.
                view.closeView()

                it.onComplete()
              }
            )
        }
      }
    }
  }

  fun createReaction(): Consumer<Effect.CreateReaction> {
    return Consumer {
      reactionService.createReaction(
        postId = it.postId,
        reactionIconId = it.reactionIconId,
      )
    }
  }

  fun createChat(): Consumer<Effect.CreateChat> {
    return Consumer {
      chatService.createMessage(it.user, it.message)
    }
  }

  fun reportChat(): Consumer<Effect.ReportChat> {
    return Consumer {
      chatService.reportMessage(it.message)
    }
  }

  fun paginateChat(): Consumer<Effect.PaginateChat> {
    return Consumer {
      chatService.paginateMessages(it.paginationId)
    }
  }

  fun disconnectChat(): Consumer<Effect.DisconnectChat> {
    return Consumer {
      // Presence leave is sent before the chat service is disconnected, while the connection is
      // still up, and reactions are disconnected last.
      chatService.presenceLeave(it.user)
      chatService.disconnect()
      reactionService.disconnect()
    }
  }

  fun showPaywall(): Consumer<Effect.ShowPaywall> {
    return Consumer {
      view.showPaywall(it.post)
    }
  }

  fun changePresence(): Consumer<Effect.ChangePresence> {
    return Consumer {
      // Enters or leaves the post's realtime channel; `update` sends an entering change after the
      // stream loads and a leaving change on end or close.
      if (it.entering) {
        ablyClient.enterChannel(it.post.channelName, it.user, false)
      }
      else {
        ablyClient.leaveChannel(it.post.channelName, it.user, false)
      }
    }
  }

  fun logEvent(): Consumer<Effect.LogEvent> {
    return Consumer {
      // Null props become an empty map before being passed to the two-argument `logEvent`.
      logEvent(it.event, it.props ?: mapOf())
    }
  }

  fun log(): Consumer<Effect.Log> {
    return Consumer {
      Timber.d(it.message)
    }
  }

  /**
   * Chat pages and messages go straight to the view and never pass through `update`, so the model
   * does not hold chat messages.
   */
  override fun messagePaginationLoaded(messages: List<ChatMessage>) {
    view.chatPaginated(messages)
  }

  override fun messageReceived(action: Action<ChatMessage>) {
    view.chatReceived(action)
  }

  /**
   * Presence and connection changes are routed through `eventSource` so that the model records
   * them.
   */
  override fun presenceCountUpdated(count: Int) {
    eventSource.accept(Event.ChatPresenceUpdated(
      count = count,
    ))
  }

  override fun connectionUpdated(connected: Boolean) {
    eventSource.accept(Event.ChatConnectionUpdated(
      connected = connected,
    ))
  }

  /**
   * Reaction data, like chat messages, bypasses the model and goes directly to the view.
   */
  override fun reactionSetLoaded(reactionSet: ReactionSet) {
    view.reactionSetLoaded(reactionSet)
  }

  override fun reactionReceived(reaction: Reaction) {
    view.reactionReceived(reaction)
  }

  /**
   * Loop state, copied in `update` before each change. `viewers` starts at 1, matching the clamp
   * applied to presence counts.
   */
  data class Model(
    var viewState: ViewState? = null,
    var post: Post? = null,
    var currentUser: User? = null,
    var isLoaded: Boolean = false,
    var isKeyboardShowing: Boolean = false,
    var isChatConnected: Boolean = false,
    var isChatExpanded: Boolean = false,
    var viewers: Int = 1,
  )

  /**
   * What the view should show; `ChatChanged` carries the full chat layout instead of a screen
   * phase.
   */
  sealed class ViewState {
    object Loading : ViewState()
    object Watching : ViewState()
    object Ended : ViewState()
    object NoAccess : ViewState()
    data class ChatChanged(val isExpanded: Boolean, val isKeyboardShowing: Boolean) : ViewState()
  }

  /**
   * Inputs to `update`. Some come from the view, some are fed back by effect transformers, and
   * some come from listener callbacks through `eventSource`.
   */
  sealed class Event {
    data class PostLoaded(val post: Post, val canAccess: Boolean) : Event()
    object PaywallShown : Event()

    object StreamLoaded : Event()
    object StreamWatching : Event()
    object StreamEnded : Event()
    object StreamFinished : Event()
    object StreamCloseRequested : Event()

    data class ChatInputChanged(val isKeyboardShowing: Boolean) : Event()
    object ChatExpandedStateToggled : Event()
    data class ChatCreateRequested(val body: String) : Event()
    data class ChatReportRequested(val message: ChatMessage) : Event()
    data class ChatPaginationRequested(val paginationId: String?) : Event()
    data class ChatPresenceUpdated(val count: Int) : Event()
    data class ChatConnectionUpdated(val connected: Boolean) : Event()

    data class ReactionCreateRequested(val iconId: String) : Event()
  }

  /**
   * Work requested by `update`; each subtype is registered with exactly one handler in `router`.
   */
  sealed class Effect {
    data class LoadPost(val postId: String) : Effect()
    data class ShowPaywall(val post: Post) : Effect()

    data class LoadStream(val post: Post) : Effect()
    data class WatchStream(val post: Post) : Effect()
    object EndStream : Effect()
    data class FinishStream(val post: Post) : Effect()
    object CloseStream : Effect()

    data class ConnectChat(val user: User, val post: Post) : Effect()
    data class CreateChat(val user: User, val message: String) : Effect()
    data class ReportChat(val message: ChatMessage) : Effect()
    data class PaginateChat(val paginationId: String?) : Effect()
    data class DisconnectChat(val user: User) : Effect()

    data class CreateReaction(val postId: String, val reactionIconId: String) : Effect()

    data class ChangePresence(val user: User, val post: Post, val entering: Boolean) : Effect()
    data class LogEvent(val event: String, val props: Map<String, String>?) : Effect()
    data class Log(val message: String) : Effect()
  }
}
