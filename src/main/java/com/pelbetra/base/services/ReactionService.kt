/*
 * Coordinates post reactions through a Mobius loop: public calls become events, update turns
 * events into effects, and the router runs effects against the reactions API or the listener.
 * Reactions arrive from two places, the realtime channel subscription and the response to a create
 * request, and both pass through update as ReactionReceived events. A 100-slot ring of recent ids
 * drops a reaction whose id is still stored, so one seen by both routes reaches the listener once.
 * The public methods do nothing unless the reactions flag was on when the service was built.
 */
package com.pelbetra.base.services

import com.jakewharton.rxrelay2.PublishRelay
import com.pelbetra.base.models.Post
import com.pelbetra.base.models.Reaction
import com.pelbetra.base.models.ReactionSet
import com.pelbetra.base.network.apis.ReactionApi
import com.pelbetra.base.utils.Pair
import com.pelbetra.base.utils.RoxService
import com.pelbetra.base.utils.realtime.AblyClient
import com.spotify.mobius.MobiusLoop
import com.spotify.mobius.Next
import com.spotify.mobius.Update
import com.spotify.mobius.android.AndroidLogger
import com.spotify.mobius.rx2.RxEventSources
import com.spotify.mobius.rx2.RxMobius
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class ReactionService constructor(val ablyClient: AblyClient, val reactionsApi: ReactionApi) {

    companion object {
        const val TAG = "ReactionService"
    }

    interface Listener {
        fun reactionSetLoaded(reactionSet: ReactionSet)
        fun reactionReceived(reaction: Reaction)
    }

    var listener: Listener? = null
    /**
     * Set only in init; if the flags object is null it stays false.
     */
    var enabled = false

    /**
     * Lazy, so the loop is built and started on first access, after eventSource below has been
     * initialized.
     */
    val loop: MobiusLoop<Model, Event, Effect> by lazy {
        RxMobius.loop(update(), router())
                .eventSource(RxEventSources.fromObservables(eventSource))
                .logger(AndroidLogger.tag(TAG))
                .startFrom(Model())
    }
    /**
     * Events accepted here reach update through the loop's event source, while listenToChanges
     * dispatches on the loop directly.
     */
    val eventSource = PublishRelay.create<Event>()
    val disposables = CompositeDisposable()
    var reactionsObservable: io.reactivex.Observable<Pair<String, Reaction>>? = null

    init {
        RoxService.getInstance().flags?.let {
            enabled = it.reactions.isEnabled
        }
    }

    /**
     * index counts every id ever stored and is taken modulo the buffer size. After 100 ids the
     * next one, with index 100, overwrites slot 0, the oldest.
     */
    data class Model(
            var buffer: Array<String?> = arrayOfNulls<String>(100),
            var index: Int = 0
    )

    sealed class Event {
        data class ReactionCreateRequested(val postId: String, val reactionIconId: String) : Event()
        data class ReactionLoadRequested(val type: String) : Event()
        data class ReactionReceived(val reaction: Reaction) : Event()
    }

    sealed class Effect {
        data class CreateReaction(val postId: String, val reactionIconId: String) : Effect()
        data class LoadReactions(val type: String) : Effect()
        data class NotifyReactionReceived(val reaction: Reaction) : Effect()
    }

    /**
     * PUBLIC
     */

    fun listenToChanges(post: Post) {
        if (!enabled) return
        // Selects the reaction set whose reactionSetType is "post" in loadReactions.
        loop.dispatchEvent(Event.ReactionLoadRequested("post"))

        reactionsObservable = ablyClient.listenToChannel(post.reactionChannelName, Reaction::class.java)
        reactionsObservable?.let {
            disposables.add(it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe { reaction ->
                if (reaction.first == "create") {
                    loop.dispatchEvent(Event.ReactionReceived(reaction.second))
                }
            })
        }
    }

    fun createReaction(postId: String, reactionIconId: String) {
        if (!enabled) return
        eventSource.accept(Event.ReactionCreateRequested(postId, reactionIconId))
    }

    fun disconnect() {
        if (!enabled) return
        // The subscription is torn down before the loop, so no channel message is dispatched to a
        // disposed loop.
        disposables.dispose()
        loop.dispose()
    }

    fun update(): Update<Model, Event, Effect> = Update { model, event ->
        val m = model.copy()
        when (event) {
            is Event.ReactionLoadRequested -> Next.dispatch(setOf(Effect.LoadReactions(event.type)))
            is Event.ReactionCreateRequested -> Next.dispatch(setOf(Effect.CreateReaction(event.postId, event.reactionIconId)))
            is Event.ReactionReceived -> {
                // The buffer holds the most recent reaction ids so duplicates are ignored
                if (m.buffer.contains(event.reaction.id)) {
                    Next.noChange()
                } else {
                    // For example, index 103 writes slot 3.
                    m.buffer[m.index % m.buffer.size] = event.reaction.id
                    m.index += 1

                    // The copied model, with the id stored, becomes the new state, and the effect
                    // passes the reaction on to the listener.
                    Next.next(m, setOf(Effect.NotifyReactionReceived(event.reaction)))
                }
            }
        }
    }

    fun router(): ObservableTransformer<Effect, Event> {
        return RxMobius.subtypeEffectHandler<Effect, Event>()
                .addTransformer(Effect.LoadReactions::class.java, loadReactions())
                .addTransformer(Effect.CreateReaction::class.java, createReaction())
                .addConsumer(Effect.NotifyReactionReceived::class.java, notifyReactionReceived())
                .build()
    }

    /**
     * flatMap starts one API request per effect. The inner observable only completes and emits no
     * event. On success the set of the matching type, if any, goes to the listener. On error it
     * completes quietly.
     */
    fun loadReactions(): ObservableTransformer<Effect.LoadReactions, Event> = ObservableTransformer { effects ->
        effects.flatMap { effect ->
            Observable.create { emitter ->
                reactionsApi.getReactionSets().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ reactionSets ->
                    reactionSets.firstOrNull { it.reactionSetType == effect.type }?.let {
                        listener?.reactionSetLoaded(it)
                    }
                    emitter.onComplete()
                }, {
                    emitter.onComplete()
                })
            }
        }
    }

    fun createReaction(): ObservableTransformer<Effect.CreateReaction, Event> = ObservableTransformer { effects ->
        effects.flatMap { effect ->
            Observable.create { emitter ->
                val params = mapOf(
                        "reaction[reaction_icon_id]" to effect.reactionIconId
                )
                // The created reaction is fed back as ReactionReceived, so its id enters the
                // buffer. The same reaction arriving later from the channel is then treated as a
                // duplicate.
                reactionsApi.createReaction(effect.postId, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ reactionResponse ->
                    emitter.onNext(Event.ReactionReceived(reactionResponse))
                    emitter.onComplete()
                }, {
                    // A failed create emits nothing, so the listener hears nothing.
                    emitter.onComplete()
                })
            }
        }
    }

    /**
     * Runs for each reaction that passed the duplicate check. With no listener set, the reaction
     * is dropped.
     */
    fun notifyReactionReceived(): Consumer<Effect.NotifyReactionReceived> = Consumer { effect ->
        listener?.reactionReceived(effect.reaction)
    }
}
