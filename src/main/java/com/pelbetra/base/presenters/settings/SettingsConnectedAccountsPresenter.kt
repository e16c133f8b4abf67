/*
 * Runs the connected-accounts settings screen as a Mobius loop, linking and unlinking provider
 * accounts for the current user. Request events are turned by update into a processing model plus
 * one effect, and router hands each effect to its handler. Each handler calls
 * ProviderAccountsService and then re-fetches the user through UsersService. It reports back with
 * a finished event carrying the fresh user, or a failed event, and either one clears the
 * processing flag. The handlers also call the attached view directly (saved, showToast), so they
 * expect a view to be attached while they run.
 */
package com.pelbetra.base.presenters.settings

import com.jakewharton.rxrelay2.PublishRelay
import com.pelbetra.base.R
import com.pelbetra.base.activities.settings.SettingsConnectedAccountsViewContract
import com.pelbetra.base.models.User
import com.pelbetra.base.presenters.BasePresenter
import com.pelbetra.base.rx.defaultThreadComposition
import com.pelbetra.base.services.ProviderAccountsService
import com.pelbetra.base.services.UsersService
import com.spotify.mobius.First
import com.spotify.mobius.Init
import com.spotify.mobius.Next.next
import com.spotify.mobius.Next.noChange
import com.spotify.mobius.Update
import com.spotify.mobius.rx2.RxMobius

import io.reactivex.Observable
import io.reactivex.ObservableTransformer

import javax.inject.Inject

class SettingsConnectedAccountsPresenter @Inject constructor(
        val usersService: UsersService,
        val providerAccountsService: ProviderAccountsService
) : BasePresenter<SettingsConnectedAccountsViewContract>(), SettingsConnectedAccountsPresenterContract {

    // Model
    data class Model(var user: User, var isProcessing: Boolean = false)

    // Events
    sealed class Event {
        /**
         * Carries the provider name and its credentials through unchanged into the
         * CreateProviderAccount effect.
         */
        data class ProviderAccountCreateRequested(val provider: String, val userId: String, val authToken: String, val secret: String): Event()
        data class ProviderAccountDeleteRequested(val provider: String): Event()

        data class ProviderAccountUpdateFinished(val user: User): Event()
        object ProviderAccountUpdateFailed: Event()
    }

    // Effects
    sealed class Effect {
        data class CreateProviderAccount(val provider: String, val userId: String, val authToken: String, val secret: String): Effect()
        data class DeleteProviderAccount(val provider: String): Effect()
    }

    /**
     * Assigned in init, so it is never read uninitialised even though it is lateinit.
     */
    override lateinit var eventSource: PublishRelay<Event>

    init {
        eventSource = PublishRelay.create()
    }

    /**
     * Adds nothing beyond the base class behaviour.
     */
    override fun onViewAttached(v: SettingsConnectedAccountsViewContract) {
        super.onViewAttached(v)
    }

    // Router
    override fun router(): ObservableTransformer<Effect, Event> {
        // Dispatches each effect by its concrete class, and both Effect subtypes have a
        // transformer registered here.
        return RxMobius.subtypeEffectHandler<Effect, Event>()
                .addTransformer(Effect.CreateProviderAccount::class.java, createProviderAccount())
                .addTransformer(Effect.DeleteProviderAccount::class.java, deleteProviderAccount())
                .build()
    }

    // Effect handlers
    fun createProviderAccount(): ObservableTransformer<Effect.CreateProviderAccount, SettingsConnectedAccountsPresenter.Event> = ObservableTransformer {
        // Uses flatMap, so overlapping create requests run at the same time and their result
        // events may arrive in any order.
        it.flatMap {
            Observable.create<Event> { subscriber ->

                val observable = providerAccountsService.create(
                        it.provider,
                        it.userId,
                        it.authToken,
                        it.secret
                ).flatMap {
                    // The user is fetched again only after the create call emits, so the model
                    // receives the server's updated user rather than a locally edited one.
                    usersService.getMeFlowable(true).toObservable()
                }

                defaultThreadComposition(observable).subscribe({ user ->
                    view.saved()
                    subscriber.onNext(Event.ProviderAccountUpdateFinished(user))
                    subscriber.onComplete()
                }) {
                    // Errors become an ordinary event so the effect stream stays alive. Unlike
                    // delete, a failed create shows no toast.
                    subscriber.onNext(Event.ProviderAccountUpdateFailed)
                    subscriber.onComplete()
                }
            }
        }
    }

    fun deleteProviderAccount(): ObservableTransformer<Effect.DeleteProviderAccount, SettingsConnectedAccountsPresenter.Event> = ObservableTransformer {
        it.flatMap {
            Observable.create<Event> { subscriber ->

                val id = try {
                    // This is a blocking call made inside the subscribe block. Any exception is
                    // treated the same as the user having no account for that provider.
                    usersService.getCurrentUserBlocking(true).provider(it.provider)?.id
                } catch (e: Exception) {
                    null
                }
                // When there is no account id to delete, the handler fails at once without calling
                // the service, but it still emits a failed event so processing is cleared.
                if (id == null) {
                    view.showToast(R.string.activity_settings_connected_accounts_error)
                    subscriber.onNext(Event.ProviderAccountUpdateFailed)
                    subscriber.onComplete()
                    return@create
                }

                // Deletes by the account id found above, not by provider name.
                val observable = providerAccountsService.delete(id).flatMap {
                    usersService.getMeFlowable(true).toObservable()
                }

                defaultThreadComposition(observable).subscribe({ user ->
                    view.saved()
                    subscriber.onNext(Event.ProviderAccountUpdateFinished(user))
                    subscriber.onComplete()
                }) {
                    // Shows the same toast text as the missing-id case, so the user sees one
                    // message for both failures.
                    view.showToast(R.string.activity_settings_connected_accounts_error)
                    subscriber.onNext(Event.ProviderAccountUpdateFailed)
                    subscriber.onComplete()
                }
            }
        }
    }

    // Mobius stuff
    override fun init() = Init<Model, Effect> {
        // Starts from whatever model is passed in and emits no effects on startup.
        First.first(it)
    }

    /**
     * Model has var fields, so it is copied before any change. The copy is shallow, which means
     * the User object is shared with the old model.
     */
    override fun update() = Update<Model, Event, Effect> { model, event ->
        val modelCopy: Model = model.copy()

        when (event) {
            is Event.ProviderAccountCreateRequested -> {
                modelCopy.isProcessing = true
                next(modelCopy, setOf(
                        Effect.CreateProviderAccount(
                                event.provider, event.userId, event.authToken, event.secret
                        )
                ))
            }
            is Event.ProviderAccountDeleteRequested -> {
                modelCopy.isProcessing = true
                next(modelCopy, setOf(
                        Effect.DeleteProviderAccount(event.provider)
                ))
            }

            is Event.ProviderAccountUpdateFinished -> {
                // Both the user and the flag are replaced together, so one render shows the new
                // accounts with processing switched off.
                modelCopy.isProcessing = false
                modelCopy.user = event.user
                next(modelCopy)
            }
            is Event.ProviderAccountUpdateFailed -> {
                modelCopy.isProcessing = false
                next(modelCopy)
            }

            else -> {
                // This branch is never taken, because all four Event subtypes are matched above.
                noChange()
            }
        }
    }
}
