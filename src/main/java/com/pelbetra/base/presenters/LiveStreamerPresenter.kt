/*
 * Runs a live camera broadcast screen as a Mobius loop. Events come from the view, the RTMP camera
 * callbacks and the chat and reaction listeners, and all of them are pushed into eventSource.
 * update() folds each event into a copy of Model and picks Effects, then router() hands each
 * Effect type to a handler that drives the camera, the post, chat and reaction services or the
 * view, and some handlers emit follow-up Events. The normal path is StreamConfigured,
 * StreamStarted (creates a live post), PostLoaded (start countdown), CountdownEnded (publish),
 * then StreamPublishing. Closing runs a second countdown, ends the post, tears down and closes the
 * view. onViewAttached must run before any effect is handled, because the handlers read camera,
 * reconnectionHandler and the view.
 */
package com.pelbetra.base.presenters

import android.os.Handler
import android.os.Looper
import com.jakewharton.rxrelay2.PublishRelay
import com.pedro.rtplibrary.rtmp.RtmpCamera2
import com.pedro.rtplibrary.util.BitrateAdapter
import com.pelbetra.base.R
import com.pelbetra.base.activities.LiveStreamerViewContract
import com.pelbetra.base.models.Chat
import com.pelbetra.base.models.ChatMessage
import com.pelbetra.base.models.Post
import com.pelbetra.base.models.Reaction
import com.pelbetra.base.models.ReactionSet
import com.pelbetra.base.models.User
import com.pelbetra.base.rx.Action
import com.pelbetra.base.services.LiveChatService
import com.pelbetra.base.services.PostsService
import com.pelbetra.base.services.ReactionService
import com.pelbetra.base.services.UsersService
import com.spotify.mobius.First
import com.spotify.mobius.Init
import com.spotify.mobius.Next
import com.spotify.mobius.Update
import com.spotify.mobius.rx2.RxMobius
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * Presenter for the live streamer screen; it registers itself as the listener of both the chat
 * service and the reaction service, so their callbacks at the bottom of the class feed the loop or
 * the view.
 */
class LiveStreamerPresenter @Inject constructor(
    val postsService: PostsService,
    val usersService: UsersService,
    val chatService: LiveChatService,
    val reactionService: ReactionService
) : BasePresenter<LiveStreamerViewContract>(),
    LiveStreamerPresenterContract,
    LiveChatService.Listener,
    ReactionService.Listener {

    /**
     * Entry point for events from callbacks outside the view; a PublishRelay delivers only to
     * current subscribers and never terminates, so events accepted while nothing is subscribed are
     * not delivered.
     */
    override var eventSource: PublishRelay<Event> = PublishRelay.create()

    /**
     * Stores the camera, a main-thread Handler and the ids, then wires the listeners; camera and
     * reconnectionHandler are lateinit, so any effect handler that runs before this call throws on
     * first access.
     */
    override fun onViewAttached(
        v: LiveStreamerViewContract?,
        camera: RtmpCamera2,
        postId: String?,
        groupId: String?
    ) {
        // The qualified super call picks BasePresenter's single-argument attach, which sets up the
        // view used by the effect handlers.
        super<BasePresenter>.onViewAttached(v)

        this.camera = camera
        // Delayed reconnect attempts are posted to this main-looper Handler;
        // attemptReconnectStream and endStream both clear its pending callbacks.
        this.reconnectionHandler = Handler(Looper.getMainLooper())
        this.postId = postId
        this.groupId = groupId

        // From here on, chat callbacks such as presenceCountUpdated reach this presenter; the
        // reaction listener is set the same way on the next line.
        chatService.listener = this
        reactionService.listener = this
    }

    // Mobius

    data class Model(
        var postId: String?,
        var groupId: String?,
        var title: String?,
        var body: String?,
        var post: Post?,
        var user: User?,
        var isCameraFront: Boolean = false,
        var isLightOn: Boolean = false,
        var viewers: Int = 0,
        var viewState: ViewState?,
        var streamState: StreamState?,
        var surfaceOrientation: Int,
        var hasChat: Boolean = true,
        var isKeyboardShowing: Boolean = false,
        var isChatConnected: Boolean = false,
        var isChatExpanded: Boolean = false
    ) {
        /**
         * Holds the starting model handed to the loop before init fills in the ids, user and
         * orientation.
         */
        companion object {
            /**
             * All content fields start null and surfaceOrientation is -1 until init replaces it.
             * hasChat starts false until the first PostInputsChanged. viewState and streamState
             * stay null until StreamConfigured sets them.
             */
            fun start() = Model(
                null, null, null, null, null, null,
                viewState = null, streamState = null, surfaceOrientation = -1, hasChat = false
            )
        }
    }

    /**
     * Inputs to update(); they come from the view, the RTMP and chat callbacks, and the effect
     * handlers (for example StreamConfigured, PostLoaded, StreamEnded and StreamTornDown).
     */
    sealed class Event {
        /**
         * Edits to the setup form made before going live; they only change the model and the
         * Configuring state.
         */
        data class PostInputsChanged(
            val title: String,
            val body: String,
            val hasChat: Boolean,
            val isKeyboardShowing: Boolean
        ) : Event()

        /**
         * canStream is true only when both audio and video prepared successfully in
         * configureStream.
         */
        data class StreamConfigured(val canStream: Boolean) : Event()
        data class StreamStarted(val title: String, val body: String) : Event()
        /**
         * Sent by onConnectionSuccessRtmp; update acts on it only while the stream is
         * Disconnected.
         */
        object StreamConnected : Event()
        /**
         * Sent by onConnectionFailedRtmp with the library's failure reason.
         */
        data class StreamDisconnected(val reason: String) : Event()
        object StreamPublishing : Event()
        /**
         * A close request; what it does depends on streamState, from immediate teardown to
         * starting or skipping the ending countdown.
         */
        object StreamClosed : Event()
        /**
         * Undoes a first close press during the ending countdown.
         */
        object StreamClosedCanceled : Event()
        /**
         * Carries the reloaded post when ending succeeded, or the original post when it failed.
         */
        data class StreamEnded(val post: Post) : Event()
        /**
         * Emitted after the lantern is switched off; update answers with CloseView.
         */
        object StreamTornDown: Event()
        data class PostLoaded(val post: Post) : Event()
        data class PostLoadErrored(val error: String?) : Event()
        object LightToggle : Event()
        object CameraToggle : Event()
        /**
         * A countdown tick from the view; the value is shown in StartingStream or EndingStream
         * depending on streamState.
         */
        data class CountdownUpdated(val time: Int) : Event()
        object CountdownEnded : Event()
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
     * What the view should render. ControlsChanged and ChatChanged overwrite the stored viewState
     * just like the lifecycle states do, until the next event sets another one.
     */
    sealed class ViewState {
        data class Configuring(val canStart: Boolean) : ViewState()
        /**
         * time is 3 while the post is being created and -1 once it exists but before the first
         * tick; after that it holds the countdown value with isWaitingNetwork false.
         */
        data class StartingStream(val isWaitingNetwork: Boolean, val time: Int) : ViewState()
        object Streaming : ViewState()
        object Reconnecting : ViewState()
        object Disconnected : ViewState()
        /**
         * Set as (false, 3) on the first close press while live, and as (true, 0) once ending has
         * been requested.
         */
        data class EndingStream(val isWaitingNetwork: Boolean, val time: Int) : ViewState()
        object FinishedStream : ViewState()
        data class ControlsChanged(val cameraChanged: Boolean, val lightChanged: Boolean) : ViewState()
        data class ChatChanged(val isExpanded: Boolean, val isKeyboardShowing: Boolean) : ViewState()
    }

    /**
     * Lifecycle of the broadcast: Configured, then Started (post requested), Created (post loaded,
     * countdown running), Publishing, possibly Disconnected, then Closed (ending countdown), Ended
     * and TornDown; Reconnecting marks a resumed post.
     */
    sealed class StreamState {
        object Configured : StreamState()
        object Started : StreamState()
        object Created : StreamState()
        object Publishing : StreamState()
        object Disconnected : StreamState()
        object Reconnecting : StreamState()
        object Closed : StreamState()
        object Ended : StreamState()
        object TornDown : StreamState()
    }

    /**
     * Side effects chosen by update(); router() maps every subclass below to a handler of the
     * matching name.
     */
    sealed class Effect {
        data class ConfigureStream(val orientation: Int) : Effect()
        data class CreateStream(
            val title: String?, val body: String?, val groupId: String?, val hasChat: Boolean
        ) : Effect()
        data class LoadPost(val postId: String) : Effect()
        data class StartCountdown(val post: Post) : Effect()
        object InvalidateCountdown : Effect()
        data class StartLiveCounter(val post: Post) : Effect()
        object InvalidateLiveCounter : Effect()
        /**
         * orientation comes from Model.surfaceOrientation, which init sets from the caller.
         */
        data class PublishStream(val post: Post, val orientation: Int) : Effect()
        data class AttemptReconnectStream(val post: Post, val reason: String) : Effect()
        /**
         * The post may be null when closing before the post has loaded; endStream then does
         * nothing beyond clearing the reconnect handler.
         */
        data class EndStream(val post: Post?) : Effect()
        object TearDownStream: Effect()
        data class ConnectChat(val post: Post) : Effect()
        data class CreateChat(val user: User, val message: String) : Effect()
        data class ReportChat(val message: ChatMessage) : Effect()
        data class PaginateChat(val paginationId: String?) : Effect()
        object DisconnectChat : Effect()
        data class CreateReaction(val postId: String, val reactionIconId: String) : Effect()
        data class ChangeCamera(val isCameraFront: Boolean) : Effect()
        data class ChangeLight(val isLightOn: Boolean) : Effect()
        object CloseView : Effect()
        data class ShowToast(val stringRes: Int) : Effect()
        data class LogEvent(val event: String, val props: Map<String, String>?) : Effect()
        data class Log(val message: String) : Effect()
    }

    /**
     * Fills the default model with the ids, current user and surface orientation, then starts the
     * loop with one ConfigureStream effect.
     */
    override fun init(postId: String?, groupId: String?, orientation: Int): Init<Model, Effect> {
        return Init {
            it.postId = postId
            it.groupId = groupId
            // This is read blocking on the calling thread; if it yields null, ChatCreateRequested
            // returns noChange and the user cannot send messages.
            it.user = usersService.currentUserBlocking
            it.surfaceOrientation = orientation

            // The orientation passed here is used for the initial encoder setup; later publishes
            // use the copy stored in the model.
            First.first(it, setOf(Effect.ConfigureStream(orientation)))
        }
    }

    /**
     * Each event is handled against a copy of the model. Branches that return early build their
     * own Next, and the others fall through to the final Next.next with the accumulated effects.
     */
    override fun update(): Update<Model, Event, Effect> {
        return Update { model, event ->
            val newModel = model.copy()
            // A Set, so equal data-class effects added in one update collapse into one.
            val effects: MutableSet<Effect> = mutableSetOf()

            when (event) {
                // Post
                is Event.PostInputsChanged -> {
                    newModel.title = event.title
                    newModel.body = event.body
                    newModel.hasChat = event.hasChat
                    newModel.isKeyboardShowing = event.isKeyboardShowing
                    // Only the title is required; for example, title "" and body "hi" gives
                    // Configuring(false).
                    val canStart = event.title.isNotEmpty()
                    newModel.viewState = ViewState.Configuring(canStart)

                    // Form edits emit no effects, so nothing is sent to the camera or the
                    // services.
                    return@Update Next.next(newModel)
                }

                // Stream
                is Event.StreamConfigured -> {
                    // Both encoders prepared, so the screen can proceed either to resume or to the
                    // setup form.
                    if (event.canStream) {
                        // A non-empty postId means an existing post is being resumed: the state
                        // goes to Reconnecting and the post is loaded; PostLoaded then publishes
                        // straight away with no countdown.
                        if (!newModel.postId.isNullOrEmpty()) {
                            newModel.streamState = StreamState.Reconnecting
                            newModel.viewState = ViewState.Reconnecting

                            effects.add(Effect.LoadPost(newModel.postId!!))
                        } else {
                            // A fresh stream waits on the setup form; the start button stays
                            // disabled until PostInputsChanged brings a title.
                            newModel.streamState = StreamState.Configured
                            newModel.viewState = ViewState.Configuring(false)
                        }
                    } else {
                        // Preparing audio or video failed, so the user is told and the view closes
                        // without any teardown effect.
                        newModel.streamState = StreamState.Configured
                        newModel.viewState = ViewState.Configuring(false)

                        effects.addAll(
                            setOf(
                                Effect.ShowToast(R.string.activity_live_streamer_not_compatible),
                                Effect.CloseView
                            )
                        )
                    }
                }

                is Event.StreamStarted -> {
                    // A title made only of spaces is ignored here, even though PostInputsChanged
                    // checks only isNotEmpty.
                    if (event.title.isBlank()) return@Update Next.noChange()

                    newModel.title = event.title
                    newModel.body = event.body
                    newModel.streamState = StreamState.Started
                    // Waiting on the network for post creation, with the initial countdown value
                    // of 3.
                    newModel.viewState = ViewState.StartingStream(true, 3)

                    // hasChat comes from the last PostInputsChanged and is false if the form never
                    // sent one.
                    effects.add(
                        Effect.CreateStream(event.title, event.body, newModel.groupId, newModel.hasChat)
                    )
                }

                is Event.StreamClosed -> {
                    // The meaning of a close request depends on how far the broadcast got; states
                    // not listed below, such as Ended and TornDown, ignore it.
                    when (newModel.streamState) {
                        is StreamState.Configured -> {
                            // Nothing has been created yet, so the screen only tears down;
                            // StreamTornDown then closes the view.
                            effects.addAll(
                                setOf(
                                    Effect.TearDownStream,
                                    Effect.LogEvent("live_closed", null)
                                )
                            )
                        }

                        is StreamState.Started,
                        is StreamState.Created -> {
                            // Backs out to the form: the countdown stops and any known post is
                            // ended. In Started the post may still be null, and the StreamEnded
                            // that endStream emits is ignored because the state is no longer
                            // Closed.
                            newModel.streamState = StreamState.Configured
                            val canStart = !newModel.title.isNullOrEmpty()
                            newModel.viewState = ViewState.Configuring(canStart)

                            effects.addAll(
                                setOf(Effect.InvalidateCountdown, Effect.EndStream(newModel.post))
                            )
                        }

                        is StreamState.Publishing,
                        is StreamState.Reconnecting,
                        is StreamState.Disconnected -> {
                            // The first close press while live starts the ending countdown; if no
                            // post is known, no countdown starts and the state simply sits at
                            // Closed.
                            newModel.streamState = StreamState.Closed
                            newModel.viewState = ViewState.EndingStream(false, 3)

                            if (newModel.post != null) {
                                effects.add(Effect.StartCountdown(newModel.post!!))
                            }
                        }

                        is StreamState.Closed -> {
                            // A second close press during the ending countdown ends at once, or
                            // tears down directly when there is no post to end.
                            newModel.streamState = StreamState.Closed
                            newModel.viewState = ViewState.EndingStream(true, 0)

                            effects.addAll(
                                setOf(
                                    Effect.InvalidateCountdown,
                                    if (newModel.post == null) Effect.TearDownStream else Effect.EndStream(newModel.post),
                                    Effect.LogEvent("live_closed", null)
                                )
                            )
                        }

                        else -> {}
                    }
                }

                is Event.StreamClosedCanceled -> {
                    // Cancelling while Disconnected only restores the view; otherwise the stream
                    // returns to Publishing and the ending countdown is stopped.
                    if (newModel.streamState is StreamState.Disconnected) {
                        newModel.viewState = ViewState.Disconnected
                    } else {
                        newModel.streamState = StreamState.Publishing
                        newModel.viewState = ViewState.Streaming

                        effects.add(Effect.InvalidateCountdown)
                    }
                }

                is Event.StreamEnded -> {
                    // Only an end requested from Closed finishes the screen; StreamEnded arriving
                    // after backing out to Configured is dropped.
                    if (newModel.streamState is StreamState.Closed) {
                        newModel.post = event.post
                        newModel.streamState = StreamState.Ended
                        newModel.viewState = ViewState.FinishedStream

                        // Stops the viewer counter and chat, then tears down; StreamTornDown later
                        // produces CloseView.
                        return@Update Next.next<Model, Effect>(
                            newModel,
                            setOf(
                                Effect.InvalidateLiveCounter,
                                Effect.DisconnectChat,
                                Effect.TearDownStream
                            )
                        )
                    }

                    return@Update Next.noChange()
                }

                is Event.StreamTornDown -> {
                    // Final state; the view is closed through the CloseView effect.
                    newModel.streamState = StreamState.TornDown

                    effects.add(Effect.CloseView)
                }

                is Event.PostLoaded -> {
                    // A post created after the user backed out to configuring is ended instead.
                    if (newModel.streamState is StreamState.Configured) {
                        // Next.dispatch leaves the model unchanged, so this post is never stored
                        // in Model.post.
                        return@Update Next.dispatch(setOf(Effect.EndStream(event.post)))
                    }
                    newModel.post = event.post

                    // Resumed post: publishing starts at once with the saved surface orientation,
                    // and chat reconnects.
                    if (newModel.streamState is StreamState.Reconnecting) {
                        effects.addAll(
                            setOf(
                                Effect.PublishStream(event.post, newModel.surfaceOrientation),
                                Effect.ConnectChat(event.post)
                            )
                        )
                    } else {
                        // New post: the view's countdown starts; CountdownEnded in the Created
                        // state will then publish.
                        newModel.streamState = StreamState.Created
                        newModel.viewState =
                            ViewState.StartingStream(true, -1)

                        effects.addAll(
                            setOf(
                                Effect.StartCountdown(event.post),
                                Effect.ConnectChat(event.post),
                                Effect.Log(
                                    "Connecting to stream. post_id: " + event.post.id
                                )
                            )
                        )
                    }
                }

                is Event.PostLoadErrored -> {
                    // The setup form reopens with start enabled only if a title is stored (null
                    // counts as empty); streamState is left as it was.
                    val canStart = newModel.title?.isNotEmpty() ?: false
                    newModel.viewState = ViewState.Configuring(canStart)

                    effects.addAll(
                        setOf(
                            Effect.ShowToast(R.string.activity_live_streamer_could_not_create_stream),
                            Effect.Log("Creating stream failed. reason: ${event.error}")
                        )
                    )
                }

                is Event.StreamConnected -> {
                    // Only a recovery from Disconnected is handled here; the first successful
                    // connection changes nothing because StreamPublishing already set Publishing.
                    if (newModel.streamState is StreamState.Disconnected) {
                        newModel.streamState = StreamState.Publishing
                        newModel.viewState = ViewState.Streaming

                        return@Update Next.next<Model, Effect>(newModel)
                    }

                    return@Update Next.noChange()
                }

                is Event.StreamDisconnected -> {
                    // Needs a known post and a live or already disconnected stream; each further
                    // failure while Disconnected schedules a fresh retry.
                    if ((newModel.streamState is StreamState.Publishing || newModel.streamState is StreamState.Disconnected)
                        && newModel.post != null
                    ) {
                        newModel.streamState = StreamState.Disconnected
                        newModel.viewState = ViewState.Disconnected

                        return@Update Next.next<Model, Effect>(
                            newModel,
                            mutableSetOf<Effect>(
                                Effect.AttemptReconnectStream(newModel.post!!, event.reason),
                                Effect.Log("Reconnecting to stream.")
                            )
                        )
                    }

                    return@Update Next.noChange()
                }

                is Event.StreamPublishing -> {
                    // publishStream emits this event whether or not startStream was called, so the
                    // counter and the Streaming view follow the event, not the RTMP connection.
                    if (newModel.post != null) {
                        effects.add(Effect.StartLiveCounter(newModel.post!!))
                    }

                    newModel.streamState = StreamState.Publishing
                    newModel.viewState = ViewState.Streaming
                }

                // Camera
                is Event.CameraToggle -> {
                    // Moving to the front camera also turns the light off, because LightToggle is
                    // ignored on the front camera. Example: back camera with light on gives
                    // isCameraFront true, isLightOn false, effects ChangeCamera(true) and
                    // ChangeLight(false), and ControlsChanged(true, true).
                    var changedLight = false

                    newModel.isCameraFront = !newModel.isCameraFront
                    if (newModel.isCameraFront && newModel.isLightOn) {
                        newModel.isLightOn = false
                        changedLight = true
                    }
                    effects.add(Effect.ChangeCamera(newModel.isCameraFront))

                    if (changedLight) effects.add(Effect.ChangeLight(newModel.isLightOn))

                    newModel.viewState = ViewState.ControlsChanged(true, changedLight)
                }
                is Event.LightToggle -> {
                    // The light is only toggled on the back camera; on the front camera nothing
                    // changes.
                    if (newModel.isCameraFront) return@Update Next.noChange()

                    newModel.isLightOn = !newModel.isLightOn
                    effects.add(Effect.ChangeLight(newModel.isLightOn))

                    newModel.viewState = ViewState.ControlsChanged(false, true)
                }

                // Countdown
                is Event.CountdownUpdated -> {
                    // Ticks are shown only during the starting or the ending countdown; in any
                    // other state, such as after a cancel, they are dropped.
                    if (newModel.streamState is StreamState.Created) {
                        newModel.viewState = ViewState.StartingStream(false, event.time)
                    } else if (newModel.streamState is StreamState.Closed) {
                        newModel.viewState = ViewState.EndingStream(false, event.time)
                    } else {
                        return@Update Next.noChange()
                    }

                    return@Update Next.next<Model, Effect>(newModel)
                }

                is Event.CountdownEnded -> {
                    // Without a post there is nothing to publish or end, so the tick is ignored.
                    if (newModel.post == null) return@Update Next.noChange()
                    val post = newModel.post!!

                    when (newModel.streamState) {
                        is StreamState.Created -> {
                            // streamState stays Created until publishStream emits
                            // StreamPublishing.
                            effects.add(Effect.PublishStream(post, newModel.surfaceOrientation))

                            effects.add(
                                Effect.LogEvent("live_started", mapOf("post_id" to post.id))
                            )
                            effects.add(Effect.Log("Publishing stream. post_id: " + post.id))
                        }

                        is StreamState.Closed -> {
                            // Ending is now waiting on the network; StreamEnded will move the
                            // state to Ended.
                            newModel.viewState = ViewState.EndingStream(true, 0)

                            effects.add(Effect.EndStream(post))

                            effects.add(
                                Effect.LogEvent("live_ended", mapOf("post_id" to post.id))
                            )
                            effects.add(Effect.Log("Ending stream. post_id: " + post.id))
                        }

                        else -> return@Update Next.noChange()
                    }
                }

                // Chat
                is Event.ChatInputChanged -> {
                    // Keyboard changes only update the chat layout state; no effect is emitted.
                    newModel.isKeyboardShowing = event.isKeyboardShowing
                    newModel.viewState =
                        ViewState.ChatChanged(newModel.isChatExpanded, newModel.isKeyboardShowing)

                    return@Update Next.next(newModel)
                }
                is Event.ChatExpandedStateToggled -> {
                    newModel.isChatExpanded = !newModel.isChatExpanded
                    newModel.viewState =
                        ViewState.ChatChanged(newModel.isChatExpanded, newModel.isKeyboardShowing)

                    return@Update Next.next(newModel)
                }
                is Event.ChatCreateRequested -> {
                    // An empty message, or a model with no user from init, sends nothing.
                    if (event.body.isEmpty()) return@Update Next.noChange()
                    val user = newModel.user ?: return@Update Next.noChange()

                    return@Update Next.dispatch(
                        setOf(Effect.CreateChat(user, event.body))
                    )
                }
                is Event.ChatReportRequested -> {
                    return@Update Next.dispatch(
                        setOf(Effect.ReportChat(event.message))
                    )
                }
                is Event.ChatPaginationRequested -> {
                    return@Update Next.dispatch(
                        setOf(Effect.PaginateChat(event.paginationId))
                    )
                }
                is Event.ChatPresenceUpdated -> {
                    // Viewer count from chat presence, stored for the view to render.
                    newModel.viewers = event.count

                    return@Update Next.next(newModel)
                }
                is Event.ChatConnectionUpdated -> {
                    newModel.isChatConnected = event.connected

                    return@Update Next.next(newModel)
                }
                is Event.ReactionCreateRequested -> {
                    // Reactions need the post id, so they are ignored before a post has loaded.
                    if (newModel.post == null) return@Update Next.noChange()

                    return@Update Next.dispatch(
                        setOf(Effect.CreateReaction(newModel.post!!.id, event.iconId))
                    )
                }
            }

            // Fall-through for branches that did not return early: the mutated copy plus every
            // effect collected above.
            return@Update Next.next<Model, Effect>(newModel, effects)
        }
    }

    /**
     * Routes each Effect subclass to its handler. The transformers can emit Events back into the
     * loop, while the consumers only perform side effects; every subclass declared in Effect is
     * registered here.
     */
    override fun router(): ObservableTransformer<Effect, Event> {
        return RxMobius.subtypeEffectHandler<Effect, Event>()
            .addTransformer<Effect.ConfigureStream>(
                Effect.ConfigureStream::class.java, configureStream()
            )
            .addTransformer<Effect.CreateStream>(
                Effect.CreateStream::class.java, createStream()
            )
            .addTransformer<Effect.LoadPost>(
                Effect.LoadPost::class.java, loadPost()
            )
            .addConsumer<Effect.StartCountdown>(
                Effect.StartCountdown::class.java, startCountdown()
            )
            .addConsumer<Effect.InvalidateCountdown>(
                Effect.InvalidateCountdown::class.java, invalidateCountdown()
            )
            .addConsumer<Effect.StartLiveCounter>(
                Effect.StartLiveCounter::class.java, startLiveCounter()
            )
            .addConsumer<Effect.InvalidateLiveCounter>(
                Effect.InvalidateLiveCounter::class.java, invalidateLiveCounter()
            )
            .addTransformer<Effect.PublishStream>(
                Effect.PublishStream::class.java, publishStream()
            )
            .addTransformer<Effect.AttemptReconnectStream>(
                Effect.AttemptReconnectStream::class.java, attemptReconnectStream()
            )
            .addTransformer<Effect.EndStream>(
                Effect.EndStream::class.java, endStream()
            )
            .addTransformer<Effect.TearDownStream>(
                Effect.TearDownStream::class.java, tearDownStream()
            )
            .addTransformer<Effect.ConnectChat>(
                Effect.ConnectChat::class.java, connectChat()
            )
            .addConsumer<Effect.CreateReaction>(
                Effect.CreateReaction::class.java, createReaction()
            )
            .addConsumer<Effect.CreateChat>(
                Effect.CreateChat::class.java, createChat()
            )
            .addConsumer<Effect.ReportChat>(
                Effect.ReportChat::class.java, reportChat()
            )
            .addConsumer<Effect.PaginateChat>(
                Effect.PaginateChat::class.java, paginateChat()
            )
            .addConsumer<Effect.DisconnectChat>(
                Effect.DisconnectChat::class.java, disconnectChat()
            )
            .addConsumer<Effect.ChangeCamera>(
                Effect.ChangeCamera::class.java, changeCamera()
            )
            .addConsumer<Effect.ChangeLight>(
                Effect.ChangeLight::class.java, changeLight()
            )
            .addConsumer<Effect.CloseView>(
                Effect.CloseView::class.java, closeView()
            )
            .addConsumer<Effect.ShowToast>(
                Effect.ShowToast::class.java, showToast()
            )
            .addConsumer<Effect.LogEvent>(
                Effect.LogEvent::class.java, logEvent()
            )
            .addConsumer<Effect.Log>(
                Effect.Log::class.java, log()
            )
            .build()
    }

    companion object {
        // Video
        const val VIDEO_FPS = 30
        /**
         * 1280x720 is the encoder size used by every prepareVideo call in this class.
         */
        const val VIDEO_WIDTH = 1280
        const val VIDEO_HEIGHT = 720
        /**
         * 2,048,000; used as the initial video bitrate and as the bitrate adapter's ceiling.
         */
        const val VIDEO_MAX_BITRATE = 2048 * 1000

        // Audio
        const val AUDIO_SAMPLE_RATE = 44100
        /**
         * 98,304; passed with 44100 Hz stereo to every prepareAudio call.
         */
        const val AUDIO_BITRATE = 1024 * 96
        const val AUDIO_STEREO = true
    }

    // Stream settings
    lateinit var camera: RtmpCamera2
    /**
     * Set in onViewAttached on the main looper; it is the only place reconnect retries wait.
     */
    lateinit var reconnectionHandler: Handler
    /**
     * Created in configureStream; until then onNewBitrateRtmp does nothing.
     */
    var bitrateAdapter: BitrateAdapter? = null
    /**
     * Starts at 90 and is replaced by each publishStream, so reconnects reuse the orientation that
     * was last published.
     */
    private var streamOrientation: Int = 90

    /**
     * An RTMP failure becomes a loop event, and update() decides whether to schedule a reconnect.
     */
    override fun onConnectionFailedRtmp(reason: String) {
        eventSource.accept(Event.StreamDisconnected(reason))
    }

    /**
     * Passes the measured bitrate and the camera's congestion flag to the adapter, which reports
     * its choice back through onBitrateAdapted.
     */
    override fun onNewBitrateRtmp(bitrate: Long) {
        bitrateAdapter?.adaptBitrate(bitrate, camera.hasCongestion())
    }

    /**
     * Success becomes StreamConnected, which only matters while recovering from Disconnected.
     */
    override fun onConnectionSuccessRtmp() {
        eventSource.accept(Event.StreamConnected)
    }

    /**
     * These RTMP callbacks do not affect the loop.
     */
    override fun onAuthErrorRtmp() {}

    override fun onConnectionStartedRtmp(rtmpUrl: String) {}

    override fun onAuthSuccessRtmp() {}

    override fun onDisconnectRtmp() {}

    /**
     * Applies the adapter's bitrate to the running encoder without restarting the stream.
     */
    override fun onBitrateAdapted(bitrate: Int) {
        camera.setVideoBitrateOnFly(bitrate)
    }

    /**
     * Builds a new bitrate adapter capped at VIDEO_MAX_BITRATE, prepares audio and video with the
     * initial orientation, and emits a single StreamConfigured carrying whether both preparations
     * succeeded.
     */
    fun configureStream(): ObservableTransformer<Effect.ConfigureStream, Event> {
        return ObservableTransformer { effect: Observable<Effect.ConfigureStream> ->
            effect.flatMap { event: Effect.ConfigureStream ->
                Observable.create { subscriber ->
                    bitrateAdapter = BitrateAdapter(this)
                    bitrateAdapter?.setMaxBitrate(VIDEO_MAX_BITRATE)
                    val isAudioConfigured = camera.prepareAudio(
                        AUDIO_BITRATE, AUDIO_SAMPLE_RATE, AUDIO_STEREO
                    )
                    val isVideoConfigured = camera.prepareVideo(
                        VIDEO_WIDTH, VIDEO_HEIGHT, VIDEO_FPS,
                        VIDEO_MAX_BITRATE, event.orientation
                    )
                    // Both preparations must succeed; one failure makes update() show the
                    // incompatibility toast and close.
                    val canStream: Boolean = isAudioConfigured && isVideoConfigured

                    subscriber.onNext(Event.StreamConfigured(canStream))
                    subscriber.onComplete()
                }
            }
        }
    }

    /**
     * Creates the live post on the io scheduler and reports back on the main thread: success
     * becomes PostLoaded and any error becomes PostLoadErrored with its localized message. flatMap
     * lets overlapping requests run side by side.
     */
    fun createStream(): ObservableTransformer<Effect.CreateStream, Event> {
        return ObservableTransformer { effect: Observable<Effect.CreateStream> ->
            effect.flatMap { event: Effect.CreateStream ->
                Observable.create { subscriber ->
                    postsService
                        .createLivePost(event.title, event.body, event.groupId, event.hasChat)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { post: Post?
                                ->
                                subscriber.onNext(Event.PostLoaded((post)!!))
                                subscriber.onComplete()
                            },
                            { error: Throwable?
                                ->
                                subscriber.onNext(
                                    Event.PostLoadErrored(
                                        (error)!!.localizedMessage
                                    )
                                )
                                subscriber.onComplete()
                            }
                        )
                }
            }
        }
    }

    /**
     * Same shape as createStream, but fetches an existing post by id to resume a broadcast.
     */
    fun loadPost(): ObservableTransformer<Effect.LoadPost, Event> {
        return ObservableTransformer { effect: Observable<Effect.LoadPost> ->
            effect.flatMap { event: Effect.LoadPost ->
                Observable.create { subscriber ->
                    postsService.post(event.postId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { post: Post?
                                ->
                                subscriber.onNext(Event.PostLoaded((post)!!))
                                subscriber.onComplete()
                            },
                            { error: Throwable?
                                ->
                                subscriber.onNext(
                                    Event.PostLoadErrored(
                                        (error)!!.localizedMessage
                                    )
                                )
                                subscriber.onComplete()
                            }
                        )
                }
            }
        }
    }

    /**
     * The countdown itself runs in the view; the post carried by the effect is not read here.
     */
    fun startCountdown(): Consumer<Effect.StartCountdown> {
        return Consumer {
            view.countdownStart()
        }
    }

    fun invalidateCountdown(): Consumer<Effect.InvalidateCountdown> {
        return Consumer {
            view.countdownInvalidate()
        }
    }

    /**
     * Passes the post to the view, which shows it while live; it is stopped by
     * InvalidateLiveCounter when the stream ends.
     */
    fun startLiveCounter(): Consumer<Effect.StartLiveCounter> {
        return Consumer { event: Effect.StartLiveCounter ->
            view.liveCounterStart(event.post)
        }
    }

    fun invalidateLiveCounter(): Consumer<Effect.InvalidateLiveCounter> {
        return Consumer {
            view.liveCounterInvalidate()
        }
    }

    /**
     * Prepares the encoders again with the model's orientation and starts streaming to the post's
     * ingest URL only when both succeed, then always emits StreamPublishing.
     */
    fun publishStream(): ObservableTransformer<Effect.PublishStream, Event> {
        return ObservableTransformer { effect: Observable<Effect.PublishStream> ->
            effect.flatMap { event: Effect.PublishStream ->
                Observable.create { subscriber ->
                    streamOrientation = event.orientation
                    val isAudioConfigured = camera.prepareAudio(
                        AUDIO_BITRATE, AUDIO_SAMPLE_RATE, AUDIO_STEREO
                    )
                    val isVideoConfigured = camera.prepareVideo(
                        VIDEO_WIDTH, VIDEO_HEIGHT, VIDEO_FPS,
                        VIDEO_MAX_BITRATE, event.orientation
                    )

                    if (isAudioConfigured && isVideoConfigured) {
                        camera.startStream(event.post.liveStream.getIngestFullUrl())
                    }

                    subscriber.onNext(Event.StreamPublishing)
                    subscriber.onComplete()
                }
            }
        }
    }

    /**
     * Stops any running stream, drops pending retries, and after 5000 ms prepares again and
     * restarts streaming to the post's ingest URL. It emits no event, so the state stays
     * Disconnected until onConnectionSuccessRtmp sends StreamConnected.
     */
    fun attemptReconnectStream(): ObservableTransformer<Effect.AttemptReconnectStream, Event> {
        return ObservableTransformer { effect: Observable<Effect.AttemptReconnectStream> ->
            effect.flatMap { event: Effect.AttemptReconnectStream ->
                Observable.create { subscriber ->
                    if (camera.isStreaming) camera.stopStream()

                    // Removes every pending callback on this Handler, so at most one retry is
                    // queued even when failures repeat.
                    reconnectionHandler.removeCallbacksAndMessages(null)
                    reconnectionHandler.postDelayed(
                        {
                            val isAudioConfigured = camera.prepareAudio(
                                AUDIO_BITRATE, AUDIO_SAMPLE_RATE, AUDIO_STEREO
                            )
                            // The retry keeps the current camera bitrate, which the bitrate
                            // adapter may have lowered, rather than going back to
                            // VIDEO_MAX_BITRATE. Orientation is the one publishStream last used.
                            val isVideoConfigured = camera.prepareVideo(
                                VIDEO_WIDTH, VIDEO_HEIGHT, VIDEO_FPS,
                                camera.bitrate, streamOrientation
                            )

                            if (isAudioConfigured && isVideoConfigured) {
                                // Skips starting when the camera is already streaming by the time
                                // the delay fires.
                                if (!camera.isStreaming) {
                                    camera.startStream(event.post.liveStream.getIngestFullUrl())
                                }
                            }
                            subscriber.onComplete()
                        },
                        5000
                    ) // 5 seconds
                }
            }
        }
    }

    /**
     * Clears pending reconnects, stops the live post, then reloads it. On success it stops the
     * camera, broadcasts the reloaded post and emits StreamEnded with it; if either call fails, it
     * stops the camera and emits StreamEnded with the original post. With a null post it only
     * clears the Handler and emits nothing.
     */
    fun endStream(): ObservableTransformer<Effect.EndStream, Event> {
        return ObservableTransformer { effect -> effect!!
            .flatMap(Function { event: Effect.EndStream ->
                Observable.create(ObservableOnSubscribe { emitter ->
                    reconnectionHandler.removeCallbacksAndMessages(null)
                    // Stop the live post, then reload it
                    if (event.post == null) return@ObservableOnSubscribe
                    postsService.stopLivePost(event.post!!.id)
                        .flatMap { postsService.post(event.post!!.id) }
                        .subscribe(
                            { endedPost ->
                                camera.stopStream()
                                // Pushes an UPDATE action on the shared Post.stream so its
                                // subscribers receive the ended post.
                                Post.stream.accept(Action(Action.Key.UPDATE, endedPost))
                                emitter.onNext(Event.StreamEnded(endedPost))
                                emitter.onComplete()
                            },
                            {
                                camera.stopStream()
                                emitter.onNext(Event.StreamEnded(event.post!!))
                                emitter.onComplete()
                            })
                })
            })
        }
    }

    /**
     * Turns the lantern off and then reports StreamTornDown; it stops neither the stream nor the
     * chat.
     */
    fun tearDownStream(): ObservableTransformer<Effect.TearDownStream, Event> {
        return ObservableTransformer { effect -> effect!!
            .flatMap(Function { event: Effect.TearDownStream ->
                Observable.create(ObservableOnSubscribe { emitter ->
                    camera.disableLantern()
                    emitter.onNext(Event.StreamTornDown)
                    emitter.onComplete()
                })
            })
        }
    }

    /**
     * Fetches the post's chat and, on the main thread, starts listening to chat and reaction
     * changes; it emits no event. On failure it shows a toast and closes the view directly,
     * bypassing the loop.
     */
    fun connectChat(): ObservableTransformer<Effect.ConnectChat, Event> {
        return ObservableTransformer { effect: Observable<Effect.ConnectChat> ->
            effect.flatMap { event: Effect.ConnectChat ->
                Observable.create { subscriber ->
                    postsService.postChat(event.post.id)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ chat: Chat?
                            ->
                            chatService.listenToChanges((chat)!!)
                            reactionService.listenToChanges(event.post)
                            subscriber.onComplete()
                        },
                            {
                                view.showToast(R.string.activity_live_streamer_could_not_load_chat)
                                view.closeView()
                                subscriber.onComplete()
                            }
                        )
                }
            }
        }
    }

    /**
     * The reaction, chat, report and pagination consumers below pass straight through to the
     * services; results come back through the listener overrides at the bottom.
     */
    fun createReaction(): Consumer<Effect.CreateReaction> {
        return Consumer { event: Effect.CreateReaction ->
            reactionService.createReaction(event.postId, event.reactionIconId)
        }
    }

    fun createChat(): Consumer<Effect.CreateChat> {
        return Consumer { event: Effect.CreateChat ->
            chatService.createMessage(event.user, event.message)
        }
    }

    fun reportChat(): Consumer<Effect.ReportChat> {
        return Consumer { event: Effect.ReportChat ->
            chatService.reportMessage(event.message)
        }
    }

    fun paginateChat(): Consumer<Effect.PaginateChat> {
        return Consumer { event: Effect.PaginateChat ->
            chatService.paginateMessages(event.paginationId)
        }
    }

    /**
     * Both services are disconnected together, mirroring connectChat, which started them together.
     */
    fun disconnectChat(): Consumer<Effect.DisconnectChat> {
        return Consumer {
            chatService.disconnect()
            reactionService.disconnect()
        }
    }

    /**
     * switchCamera flips whichever camera is active and ignores the flag, so the model stays in
     * step only while every switch goes through this effect.
     */
    fun changeCamera(): Consumer<Effect.ChangeCamera> {
        return Consumer { event: Effect.ChangeCamera ->
            camera.switchCamera()
        }
    }

    /**
     * On devices without a lantern nothing happens here, while Model.isLightOn has already
     * flipped.
     */
    fun changeLight(): Consumer<Effect.ChangeLight> {
        return Consumer { event: Effect.ChangeLight ->
            if (!camera.isLanternSupported()) return@Consumer

            if (event.isLightOn) {
                camera.enableLantern()
            } else {
                camera.disableLantern()
            }
        }
    }

    fun closeView(): Consumer<Effect.CloseView> {
        return Consumer { event: Effect.CloseView ->
            view.closeView()
        }
    }

    fun showToast(): Consumer<Effect.ShowToast> {
        return Consumer { event: Effect.ShowToast ->
            view.showToast(event.stringRes)
        }
    }

    /**
     * Delegates to the inherited logEvent, passing an empty map when the effect has no properties.
     */
    fun logEvent(): Consumer<Effect.LogEvent> {
        return Consumer { event: Effect.LogEvent ->
            logEvent(event.event, event.props ?: emptyMap())
        }
    }

    /**
     * Debug log only; it does not reach the analytics path used by LogEvent.
     */
    fun log(): Consumer<Effect.Log> {
        return Consumer {
            Timber.d(it.message)
        }
    }

    // View

    var postId: String? = null
    /**
     * postId and groupId are filled by onViewAttached; update() reads only the Model's own copies,
     * which init sets.
     */
    var groupId: String? = null

    /**
     * Chat pages and new messages go straight to the view and bypass the loop and the Model.
     */
    override fun messagePaginationLoaded(messages: List<ChatMessage>) {
        (view as LiveStreamerViewContract).chatPaginated(messages)
    }

    override fun messageReceived(action: Action<ChatMessage>) {
        (view as LiveStreamerViewContract).chatReceived(action)
    }

    /**
     * Viewer counts enter the loop, so Model.viewers stays current.
     */
    override fun presenceCountUpdated(count: Int) {
        eventSource.accept(Event.ChatPresenceUpdated(count))
    }

    /**
     * The connection flag enters the loop as ChatConnectionUpdated and is stored in
     * Model.isChatConnected.
     */
    override fun connectionUpdated(connected: Boolean) {
        eventSource.accept(Event.ChatConnectionUpdated(connected))
    }

    /**
     * The reaction set and each incoming reaction go straight to the view without touching the
     * Model.
     */
    override fun reactionSetLoaded(reactionSet: ReactionSet) {
        view.reactionSetLoaded(reactionSet)
    }

    override fun reactionReceived(reaction: Reaction) {
        view.reactionReceived(reaction)
    }
}
