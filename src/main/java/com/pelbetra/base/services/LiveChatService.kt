/*
 * Runs one live chat as a Mobius loop that folds events into a Model and turns them into effects.
 * Realtime channel messages, presence counts, connection state and finished uploads are subscribed
 * in listenToChanges and sent straight to the loop. Public request methods go in through
 * eventSource instead. The update function changes the model and picks effects, and the router
 * sends each effect to a network call, the upload manager, the realtime client, analytics, logging
 * or the Listener. Some effect handlers feed result events back into the loop, which is how
 * pagination results and failures return to update.
 */
package com.pelbetra.base.services

import com.jakewharton.rxrelay2.PublishRelay
import com.pelbetra.base.models.Chat
import com.pelbetra.base.models.ChatMessage
import com.pelbetra.base.models.User
import com.pelbetra.base.network.UploadManager
import com.pelbetra.base.network.apis.ChatsApi
import com.pelbetra.base.rx.Action
import com.pelbetra.base.utils.Pair
import com.pelbetra.base.utils.realtime.AblyClient
import com.spotify.mobius.MobiusLoop
import com.spotify.mobius.Next.dispatch
import com.spotify.mobius.Next.next
import com.spotify.mobius.Next.noChange
import com.spotify.mobius.Update
import com.spotify.mobius.rx2.RxEventSources
import com.spotify.mobius.rx2.RxMobius
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import timber.log.Timber
import java.util.UUID

/**
 * Keeps the subscriptions in disposables and the loop state in Model, both for one chat at a time;
 * disconnect releases both together.
 */
class LiveChatService(
    val ablyClient: AblyClient,
    val uploadManager: UploadManager,
    val chatService: ChatService,
    val analyticsService: AnalyticsService,
    val chatsApi: ChatsApi,
) {

    /**
     * State of the loop. canPaginate and paginationId drive paging: paginationId is the cursor
     * passed to the next load. messagesSet holds every message seen so far and decides whether
     * DESTROY and UPDATE actions are reported.
     */
    data class Model(
        var chat: Chat? = null,
        var isConnected: Boolean = false,
        var canPaginate: Boolean = true,
        var paginationId: String? = null,
        var messagesSet: MutableSet<ChatMessage> = mutableSetOf(),
        var presence: Int = 0,
    )

    /**
     * Inputs to update. Some come from callers through eventSource, some from realtime
     * subscriptions, and MessagePaginationLoaded and MessagePaginationFailed come back from the
     * loadMessages handler.
     */
    sealed class Event {
        data class ChatLoaded(val chat: Chat) : Event()
        data class MessagePaginationRequested(val paginationId: String?) : Event()
        data class MessagePaginationLoaded(val messages: List<ChatMessage>) : Event()
        object MessagePaginationFailed : Event()
        data class MessageCreateRequested(val user: User, val body: String?, val url: String?) : Event()
        data class MessageReportRequested(val message: ChatMessage) : Event()
        data class MessageReceived(val action: Action<ChatMessage>) : Event()
        object IntroductionCreateRequested : Event()
        data class PresenceChangeRequested(val isEntering: Boolean, val user: User) : Event()
        data class PresenceCountUpdated(val presence: Int) : Event()
        data class ConnectionUpdated(val isConnected: Boolean) : Event()
    }

    /**
     * Outputs of update, each sent to one handler in router(). The Notify effects only forward to
     * the Listener, and LogEvent and Log only record.
     */
    sealed class Effect {
        data class LoadMessages(val chat: Chat, val paginationId: String?) : Effect()
        data class CreateMessage(val chat: Chat, val user: User, val body: String?, val url: String?) : Effect()
        data class CreateIntroduction(val chat: Chat) : Effect()
        data class ReportMessage(val message: ChatMessage) : Effect()
        data class ChangePresence(val isEntering: Boolean, val user: User, val chat: Chat) : Effect()
        data class NotifyMessageReceived(val action: Action<ChatMessage>) : Effect()
        data class NotifyMessagePaginationLoaded(val messages: List<ChatMessage>) : Effect()
        data class NotifyPresenceCountUpdated(val presence: Int) : Effect()
        data class NotifyConnectionUpdated(val isConnected: Boolean) : Effect()
        data class LogEvent(val event: String, val props: Map<String, String>?) : Effect()
        data class Log(val message: String) : Effect()
    }

    /**
     * Receives what the loop reports to the UI side; each callback is invoked from one Notify
     * effect consumer.
     */
    interface Listener {
        fun messagePaginationLoaded(messages: List<ChatMessage>)
        fun messageReceived(action: Action<ChatMessage>)
        fun presenceCountUpdated(count: Int)
        fun connectionUpdated(connected: Boolean)
    }

    /**
     * When null, Notify effects still run but nothing is told; callbacks missed while it is null
     * are not replayed.
     */
    var listener: Listener? = null

    /**
     * These references are kept after subscribing but are only read inside listenToChanges.
     */
    var messageObservable: Observable<Pair<String, ChatMessage>>? = null
    var presenceObservable: Observable<Int>? = null
    var connectionObservable: Observable<Boolean>? = null
    var uploadRelay: PublishRelay<UploadManager.Effect>? = null

    /**
     * Built on first access. Its event source subscribes to eventSource, so requests accepted on
     * the relay before the loop exists have no subscriber and are dropped by the PublishRelay.
     * listenToChanges touches loop first, which creates it. The lazy body can read eventSource
     * because eventSource is set during construction, before any access.
     */
    val loop: MobiusLoop<Model, Event, Effect> by lazy {
        RxMobius.loop(update(), router())
            .eventSource(RxEventSources.fromObservables(eventSource))
            .startFrom(Model())
    }

    /**
     * Entry point for the public request methods; it carries events into the loop only after the
     * loop has been created.
     */
    val eventSource: PublishRelay<Event> = PublishRelay.create()

    /**
     * Once disposed by disconnect, a CompositeDisposable disposes anything added to it later, so
     * calling listenToChanges again afterwards would drop its new subscriptions at once.
     */
    val disposables = CompositeDisposable()

    /**
     * Starts everything for one chat. ChatLoaded goes first, so model.chat is set and the first
     * page (cursor null) is requested before any realtime event arrives.
     */
    fun listenToChanges(chat: Chat) {
        loop.dispatchEvent(Event.ChatLoaded(chat))
        // Each emission pairs a channel event name with the decoded message; every subscription
        // switches to the main thread before dispatching to the loop.
        messageObservable = ablyClient.listenToChannel(chat.channelName, ChatMessage::class.java)
        messageObservable?.let {
            disposables.add(it.observeOn(AndroidSchedulers.mainThread()).subscribe {
                // Only these three names map to an action; any other name is ignored.
                when (it.first) {
                    "destroy" -> loop.dispatchEvent(Event.MessageReceived(Action(Action.Key.DESTROY, it.second)))
                    "update" -> loop.dispatchEvent(Event.MessageReceived(Action(Action.Key.UPDATE, it.second)))
                    "create" -> loop.dispatchEvent(Event.MessageReceived(Action(Action.Key.CREATE, it.second)))
                }
            })
        }

        presenceObservable = ablyClient.listenToPresence(chat.id)
        presenceObservable?.let {
            disposables.add(it.observeOn(AndroidSchedulers.mainThread()).subscribe {
                loop.dispatchEvent(Event.PresenceCountUpdated(it))
            })
        }

        connectionObservable = ablyClient.listenToConnection()
        connectionObservable?.let {
            disposables.add(it.observeOn(AndroidSchedulers.mainThread()).subscribe {
                loop.dispatchEvent(Event.ConnectionUpdated(it))
            })
        }

        // Messages this client created through createMessage come back here once their upload
        // container succeeds.
        uploadRelay = uploadManager.externalEffects
        uploadRelay?.let {
            disposables.add(it
                .filter { it is UploadManager.Effect.UploadContainerSuccess }
                .map { it as UploadManager.Effect.UploadContainerSuccess }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Only ChatMessage models whose chatId matches this chat are added as CREATE.
                    // Uploads for other chats or other model types are skipped.
                    val message = it.model as? ChatMessage
                    if (message != null && message.chatId == chat.id) {
                        loop.dispatchEvent(Event.MessageReceived(Action(Action.Key.CREATE, message)))
                    }
                })
        }
    }

    /**
     * A null paginationId loads from the start, the same as the first load triggered by
     * ChatLoaded.
     */
    fun paginateMessages(paginationId: String?) {
        eventSource.accept(Event.MessagePaginationRequested(paginationId))
    }

    fun createIntro() {
        eventSource.accept(Event.IntroductionCreateRequested)
    }

    /**
     * Blank input is rejected later in update, not here. For example, body "  " with url null
     * produces no effect.
     */
    fun createMessage(user: User, body: String?, url: String? = null) {
        eventSource.accept(Event.MessageCreateRequested(user, body, url))
    }

    fun reportMessage(message: ChatMessage) {
        eventSource.accept(Event.MessageReportRequested(message))
    }

    fun presenceEnter(user: User) {
        eventSource.accept(Event.PresenceChangeRequested(true, user))
    }

    fun presenceLeave(user: User) {
        eventSource.accept(Event.PresenceChangeRequested(false, user))
    }

    /**
     * Stops the realtime and upload subscriptions first, then the loop. If the loop was never
     * created, this call creates it and then disposes it.
     */
    fun disconnect() {
        disposables.dispose()
        loop.dispose()
    }

    /**
     * Pure state step. model.copy() is a shallow data class copy, so nextModel shares the same
     * messagesSet instance as model, and set changes below act on that shared set. Branches that
     * need a chat return noChange() while model.chat is still null.
     */
    fun update() = Update<Model, Event, Effect> { model, event ->
        val nextModel = model.copy()
        when (event) {
            is Event.ChatLoaded -> {
                // Records the chat for later branches and asks for the first page with no cursor.
                nextModel.chat = event.chat
                next(nextModel, setOf(
                    Effect.LoadMessages(event.chat, null),
                    Effect.Log("Chat loaded. chat_id: ${event.chat.id}")
                ))
            }
            is Event.MessagePaginationRequested -> {
                // canPaginate works as an in-flight guard: the request clears it and only a
                // non-empty MessagePaginationLoaded or a MessagePaginationFailed sets it back, so
                // repeated scroll requests cannot start overlapping loads.
                if (!model.canPaginate) {
                    noChange()
                } else {
                    // With no chat loaded, canPaginate stays true and nothing is requested, so a
                    // later request can still start.
                    model.chat?.let { chat ->
                        nextModel.canPaginate = false
                        nextModel.paginationId = event.paginationId
                        return@Update next(nextModel, setOf(
                            Effect.LoadMessages(chat, nextModel.paginationId),
                            Effect.Log("Pagination started. pagination_id: ${event.paginationId}")
                        ))
                    }
                    return@Update noChange()
                }
            }

            is Event.MessagePaginationLoaded -> {
                // An empty page marks the end of history. canPaginate stays false, so every later
                // MessagePaginationRequested returns noChange().
                if (event.messages.isEmpty()) {
                    nextModel.canPaginate = false
                    next(nextModel)
                } else {
                    // sortedBy returns a new list and its result is discarded, so the messages
                    // keep the order the server sent them in; the last() below therefore reads
                    // the server's final element.
                    event.messages.sortedBy { it.id }
                    // The set ignores messages equal to ones already held, but the Listener still
                    // receives the whole page.
                    event.messages.forEach { nextModel.messagesSet.add(it) }
                    nextModel.canPaginate = true
                    // The cursor becomes the id of the page's last element. For example, a page
                    // with ids "a", "b", "c" sets paginationId to "c" and re-enables paging.
                    nextModel.paginationId = event.messages.last().id
                    next(nextModel, setOf(
                        Effect.NotifyMessagePaginationLoaded(event.messages),
                        Effect.Log("Pagination finished. pagination_id: ${nextModel.paginationId}")
                    ))
                }
            }
            is Event.MessagePaginationFailed -> {
                // Logs the cursor that failed; paginationId itself is left as it was.
                nextModel.canPaginate = true
                next(nextModel, setOf(
                    Effect.Log("Pagination failed. pagination_id: ${model.paginationId}")
                ))
            }
            is Event.MessageCreateRequested -> {
                // A message needs either a non-blank body or a non-blank url. For example, body
                // null with url "x" passes this check.
                if (event.body.isNullOrBlank() && event.url.isNullOrBlank()) {
                    noChange()
                } else {
                    // dispatch leaves the model unchanged. The message is added to messagesSet
                    // only later, when its upload succeeds and comes back as a CREATE action.
                    model.chat?.let { chat ->
                        return@Update dispatch(
                            setOf(
                                Effect.CreateMessage(chat, event.user, event.body, event.url),
                                Effect.LogEvent(
                                    event = "create_chat_message",
                                    props = mapOf("chat_id" to chat.id),
                                ),
                                Effect.Log("Create chat message.")
                            )
                        )
                    }
                    noChange()
                }
            }
            is Event.MessageReportRequested -> {
                // Works without a loaded chat, because the chat id is taken from the message
                // itself.
                dispatch(
                    setOf(
                        Effect.ReportMessage(event.message),
                        Effect.LogEvent(
                            event = "chat_reported",
                            props = mapOf(
                                "chat_id" to event.message.chatId,
                                "message_id" to event.message.id
                            ),
                        ),
                        Effect.Log("Chat reported. message_id: ${event.message.id}"),
                    )
                )
            }
            is Event.MessageReceived -> {
                // The Log effect added below ensures every received action yields at least one
                // effect, even when nothing is reported to the Listener.
                val effectSet = mutableSetOf<Effect>()
                when (event.action.key) {
                    Action.Key.DESTROY -> {
                        // Membership uses the set's equality check. A destroy for a message this
                        // loop never saw is logged but not reported.
                        if (nextModel.messagesSet.contains(event.action.value)) {
                            nextModel.messagesSet.remove(event.action.value)
                            effectSet.add(Effect.NotifyMessageReceived(event.action))
                        }
                    }
                    // The stored element is not replaced; only the Listener is told, and only for
                    // known messages.
                    Action.Key.UPDATE -> {
                        if (nextModel.messagesSet.contains(event.action.value)) {
                            effectSet.add(Effect.NotifyMessageReceived(event.action))
                        }
                    }
                    // Always reported, even if an equal message is already in the set, as can
                    // happen when a message arrives both from the channel and from the upload
                    // relay.
                    Action.Key.CREATE -> {
                        nextModel.messagesSet.add(event.action.value)
                        effectSet.add(Effect.NotifyMessageReceived(event.action))
                    }
                }
                effectSet.add(Effect.Log("Received chat message. action: ${event.action}"))
                next(nextModel, effectSet)
            }
            is Event.IntroductionCreateRequested -> {
                // Only the request is forwarded; createIntroduction produces no event back, so the
                // model never records its outcome.
                model.chat?.let {
                    return@Update dispatch(setOf(Effect.CreateIntroduction(it)))
                }
                noChange()
            }
            is Event.PresenceChangeRequested -> {
                // The analytics name follows the direction. For example, isEntering false logs
                // "chat_leave" with the chat id.
                model.chat?.let { chat ->
                    val eventString = if (event.isEntering) "chat_enter" else "chat_leave"
                    return@Update dispatch(setOf(
                        Effect.ChangePresence(event.isEntering, event.user, chat),
                        Effect.LogEvent(
                            event = eventString,
                            props = mapOf("chat_id" to chat.id),
                        ),
                        Effect.Log("Change presence. entering: ${event.isEntering}")
                    ))
                }
                noChange()
            }
            is Event.PresenceCountUpdated -> {
                // Stores the count reported by the realtime client as is and forwards it to the
                // Listener.
                nextModel.presence = event.presence
                next(nextModel, setOf(
                    Effect.NotifyPresenceCountUpdated(event.presence)
                ))
            }
            is Event.ConnectionUpdated -> {
                // Stores the state and always notifies, even when the value has not changed.
                nextModel.isConnected = event.isConnected
                next(
                    nextModel, setOf(
                        Effect.NotifyConnectionUpdated(event.isConnected),
                        Effect.Log("Connection updated. connection: ${event.isConnected}")
                    )
                )
            }
        }
    }

    /**
     * Effects registered with addTransformer can emit events back into the loop; those registered
     * with addConsumer only perform side work and emit nothing.
     */
    fun router(): ObservableTransformer<Effect, Event> {
        return RxMobius.subtypeEffectHandler<Effect, Event>()
            .addTransformer(Effect.LoadMessages::class.java, loadMessages())
            .addConsumer(Effect.CreateMessage::class.java, createMessage())
            .addTransformer(Effect.CreateIntroduction::class.java, createIntroduction())
            .addTransformer(Effect.ReportMessage::class.java, reportMessage())
            .addConsumer(Effect.ChangePresence::class.java, changePresence())
            .addConsumer(Effect.NotifyMessagePaginationLoaded::class.java, notifyMessagePaginationLoaded())
            .addConsumer(Effect.NotifyMessageReceived::class.java, notifyMessageReceived())
            .addConsumer(Effect.NotifyPresenceCountUpdated::class.java, notifyPresenceCountUpdated())
            .addConsumer(Effect.NotifyConnectionUpdated::class.java, notifyConnectionUpdated())
            .addConsumer(Effect.LogEvent::class.java, logEvent())
            .addConsumer(Effect.Log::class.java, log())
            .build()
    }

    /**
     * flatMap lets several loads run at once, but the canPaginate guard in update normally allows
     * only one pagination request in flight.
     */
    fun loadMessages(): ObservableTransformer<Effect.LoadMessages, Event> {
        return ObservableTransformer { observable ->
            observable.flatMap { effect ->
                Observable.create<Event> { emitter ->
                    chatService.loadChatsForGroup(effect.chat.id, effect.paginationId, null, null)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                // Emits exactly one event per load and then completes, so the
                                // inner observable ends cleanly on either path.
                                emitter.onNext(Event.MessagePaginationLoaded(it))
                                emitter.onComplete()
                            },
                            {
                                // A failed load emits MessagePaginationFailed, which turns
                                // canPaginate back on so a later request can try again.
                                emitter.onNext(Event.MessagePaginationFailed)
                                emitter.onComplete()
                            },
                        )
                }
            }
        }
    }

    /**
     * Hands off a container with a fresh random id and no attachments. The created message reaches
     * the loop through the uploadRelay subscription in listenToChanges.
     */
    fun createMessage(): Consumer<Effect.CreateMessage> {
        return Consumer {
            // A new UUID per call, so sending the same text twice creates two separate containers.
            val messageId = UUID.randomUUID().toString()
            val content: List<String> = listOf()
            val container = UploadManager.ChatMessageContainer(
                id = messageId,
                uploads = content,
                directUploadUrl = it.url,
                userId = it.user.id,
                chatId = it.chat.id,
                body = it.body
            )
            uploadManager.addUploadContainer(container)
        }
    }

    /**
     * Completes on both success and error without emitting anything. A failed send is not reported
     * and does not end the flatMap effect stream.
     */
    fun createIntroduction(): ObservableTransformer<Effect.CreateIntroduction, Event> {
        return ObservableTransformer { observable ->
            observable.flatMap { effect ->
                Observable.create<Event> { emitter ->
                    chatsApi.sendIntroduction(effect.chat.id)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                // The response value is not used.
                                emitter.onComplete()
                            },
                            {
                                emitter.onComplete()
                            },
                        )
                }
            }
        }
    }

    /**
     * Same shape as createIntroduction: the report result is neither stored nor reported, and
     * errors end only the inner observable.
     */
    fun reportMessage(): ObservableTransformer<Effect.ReportMessage, Event> {
        return ObservableTransformer { observable ->
            observable.flatMap { effect ->
                Observable.create<Event> { emitter ->
                    chatService.reportChat(effect.message.chatId, effect.message)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                emitter.onComplete()
                            },
                            {
                                emitter.onComplete()
                            },
                        )
                }
            }
        }
    }

    /**
     * The user and the channel name come from the effect. The third argument is false for both
     * entering and leaving.
     */
    fun changePresence(): Consumer<Effect.ChangePresence> {
        return Consumer { effect ->
            if (effect.isEntering) {
                ablyClient.enterChannel(effect.chat.channelName, effect.user, false)
            } else {
                ablyClient.leaveChannel(effect.chat.channelName, effect.user, false)
            }
        }
    }

    /**
     * Each Notify consumer reads listener at the moment the effect runs, so setting it later
     * affects only later effects.
     */
    fun notifyMessagePaginationLoaded(): Consumer<Effect.NotifyMessagePaginationLoaded> {
        return Consumer { listener?.messagePaginationLoaded(it.messages) }
    }

    fun notifyMessageReceived(): Consumer<Effect.NotifyMessageReceived> {
        return Consumer { listener?.messageReceived(it.action) }
    }

    fun notifyPresenceCountUpdated(): Consumer<Effect.NotifyPresenceCountUpdated> {
        return Consumer { listener?.presenceCountUpdated(it.presence) }
    }

    fun notifyConnectionUpdated(): Consumer<Effect.NotifyConnectionUpdated> {
        return Consumer { listener?.connectionUpdated(it.isConnected) }
    }

    /**
     * Null props are sent as an empty map, so the analytics call always receives a map.
     */
    fun logEvent(): Consumer<Effect.LogEvent> {
        return Consumer { analyticsService.logEvent(it.event, it.props ?: mapOf()) }
    }

    /**
     * Debug-level output only; it does not change the model or trigger any event.
     */
    fun log(): Consumer<Effect.Log> {
        return Consumer { Timber.d(it.message) }
    }
}
