/*
 * Toggles one of the user's notification settings through a Mobius loop. A
 * NotificationUpdateRequested event makes update mark the model as processing and emit an
 * UpdateUser effect. The router passes that effect to updateUser, which flips the stored value,
 * sends it to UsersService and answers with either a Finished or a Failed event. Either answer
 * clears isProcessing, and Finished also replaces the model's user with the one the server
 * returned.
 */
package com.pelbetra.base.presenters.settings

import com.jakewharton.rxrelay2.PublishRelay
import com.pelbetra.base.R
import com.pelbetra.base.activities.settings.SettingsNotificationsViewContract
import com.pelbetra.base.models.User
import com.pelbetra.base.presenters.BasePresenter
import com.pelbetra.base.rx.defaultThreadComposition
import com.pelbetra.base.services.UsersService
import com.spotify.mobius.First
import com.spotify.mobius.Init
import com.spotify.mobius.Next
import com.spotify.mobius.Update
import com.spotify.mobius.rx2.RxMobius
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableTransformer
import javax.inject.Inject

class SettingsNotificationsPresenter @Inject constructor(
    val usersService: UsersService
) : BasePresenter<SettingsNotificationsViewContract>(),
    SettingsNotificationsPresenterContract
{
    // PublishRelay does not replay, so a subscriber only gets the events accepted after it
    // subscribes.
    override var eventSource: PublishRelay<Event> = PublishRelay.create()

    override fun onViewAttached(view: SettingsNotificationsViewContract?) {
        super.onViewAttached(view)
    }

    override fun router(): ObservableTransformer<Effect, Event> {
        // UpdateUser is the only Effect subtype, so this handler covers every effect that update
        // can emit.
        return RxMobius
            .subtypeEffectHandler<Effect, Event>()
            .addTransformer(Effect.UpdateUser::class.java, updateUser())
            .build()
    }

    fun updateUser(): ObservableTransformer<Effect.UpdateUser, Event> {
        return ObservableTransformer { obs ->
            obs.flatMap { effect ->
                Observable.create { emitter: ObservableEmitter<Event> ->
                    val newValue: Boolean = getSettingsValue(effect.user, effect.key)
                    // If the stored value is true, this builds the map settings to {key: "false"}.
                    // If the value is false or unset, it builds settings to {key: "true"}. The
                    // flag is sent as a string, not as a Boolean.
                    val settingsParams = mapOf("settings" to mapOf(effect.key to newValue.toString()))
                    // Each effect's inner Observable emits exactly one event and then completes,
                    // so flatMap ends that inner stream after the request answers.
                    defaultThreadComposition(usersService.updateUser(settingsParams)).subscribe({ user ->
                        User.stream.accept(user)
                        // The stream is updated before the event is emitted, so its subscribers
                        // already see the new user when the loop applies
                        // NotificationUpdateFinished.
                        emitter.onNext(Event.NotificationUpdateFinished(user))
                        emitter.onComplete()
                    }) {
                        // On any error the user gets a toast, and the Failed event still resets
                        // isProcessing. The model keeps its old user.
                        view.showToast(R.string.activity_settings_notifications_update_failed)
                        emitter.onNext(Event.NotificationUpdateFailed)
                        emitter.onComplete()
                    }
                }
            }
        }
    }

    // Returns the toggled value of the setting; an unset setting counts as off.
    private fun getSettingsValue(user: User, key: String): Boolean {
        // Stored values must be Boolean or absent, because any other type fails this cast.
        val value: Boolean? = user.settings[key] as Boolean?
        return value == null || !value
    }

    override fun init(): Init<Model, Effect> {
        // The loop starts from the given model with no effects, so nothing runs until an event
        // arrives.
        return Init { model: Model ->
            First.first(model, setOf())
        }
    }

    override fun update(): Update<Model, Event, Effect> {
        return Update { model: Model, event: Event ->
            val newModel = model.copy()
            var next: Next<Model, Effect>
            when (event) {
                is Event.NotificationUpdateRequested -> {
                    newModel.isProcessing = true
                    // The effect carries the user held at request time, so the toggle is computed
                    // from that snapshot and not from a fresh fetch.
                    next = Next.next(newModel, setOf(
                        Effect.UpdateUser(newModel.user, event.key)
                    ))
                }
                is Event.NotificationUpdateFinished -> {
                    newModel.user = event.user
                    newModel.isProcessing = false
                    next = Next.next(newModel)
                }
                is Event.NotificationUpdateFailed -> {
                    newModel.isProcessing = false
                    next = Next.next(newModel)
                }
                else -> {
                    next = Next.noChange()
                }
            }
            next
        }
    }

    data class Model(var user: User, var isProcessing: Boolean = false)

    sealed class Event {
        data class NotificationUpdateRequested(val key: String) : Event()
        data class NotificationUpdateFinished(val user: User) : Event()
        object NotificationUpdateFailed : Event()
    }

    sealed class Effect {
        data class UpdateUser(val user: User, val key: String) : Effect()
    }
}
