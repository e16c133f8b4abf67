/*
 * Runs the delete-account screen as a Mobius loop whose model tracks whether deletion is confirmed
 * and whether a request is in flight. Toggle events flip the confirmation. A delete request is
 * acted on only once confirmed: update sets processing and dispatches a DeleteAccount effect.
 * router passes that effect to a consumer that calls the users service. On success the view ends
 * the session; on failure it shows a toast and pushes DeleteAccountFailed into eventSource so
 * update can clear processing.
 */
package com.pelbetra.base.presenters.settings

import com.jakewharton.rxrelay2.PublishRelay
import com.pelbetra.base.R
import com.pelbetra.base.activities.settings.SettingsDeleteAccountViewContract
import com.pelbetra.base.presenters.BasePresenter
import com.pelbetra.base.rx.defaultThreadComposition
import com.pelbetra.base.services.UsersService
import com.spotify.mobius.First
import com.spotify.mobius.Init
import com.spotify.mobius.Next
import com.spotify.mobius.Update
import com.spotify.mobius.rx2.RxMobius
import io.reactivex.ObservableTransformer
import io.reactivex.functions.Consumer
import javax.inject.Inject

class SettingsDeleteAccountPresenter @Inject constructor(
    val usersService: UsersService
) : BasePresenter<SettingsDeleteAccountViewContract>(), SettingsDeleteAccountPresenterContract {
    override var eventSource: PublishRelay<Event> = PublishRelay.create()
    override fun onViewAttached(v: SettingsDeleteAccountViewContract) = super.onViewAttached(v)

    override fun router(): ObservableTransformer<Effect, Event> = RxMobius
        .subtypeEffectHandler<Effect, Event>()
        .addConsumer(Effect.DeleteAccount::class.java, deleteAccount())
        .build()

    /**
     * On success the view is told the session is unauthorized. A failure shows a toast and clears processing.
     */
    fun deleteAccount()= Consumer<Effect.DeleteAccount> {
        usersService.deleteMe()
            .defaultThreadComposition()
            .subscribe(
                // The account no longer exists, so the session is ended
                { view.onUnauthorized() },
                {
                    view.showToast(R.string.activity_settings_delete_account_error)
                    // update answers this event by setting isProcessing back to false, so the
                    // screen leaves its processing state after an error.
                    eventSource.accept(Event.DeleteAccountFailed)
                }
            )
    }

    /**
     * The fields are mutable, so update changes a copy() and never the model it was given.
     */
    data class Model(
        var isProcessing: Boolean = false,
        var isDeletionConfirmed: Boolean = false
    )

    sealed class Event {
        object ToggleChangeRequested : Event()
        object DeleteAccountRequested : Event()
        object DeleteAccountFailed : Event()
    }

    sealed class Effect {
        object DeleteAccount : Effect()
    }

    override fun init(): Init<Model, Effect> = Init { First.first(it, kotlin.collections.setOf()) }

    override fun update(): Update<Model, Event, Effect> = Update { model, event ->
        val newModel = model.copy()

        when (event) {
            is Event.ToggleChangeRequested -> {
                newModel.isDeletionConfirmed = !newModel.isDeletionConfirmed
                return@Update Next.next(newModel)
            }

            is Event.DeleteAccountRequested -> {
                // An unconfirmed request falls through to noChange: with isDeletionConfirmed
                // false, a delete tap sends no effect.
                if (newModel.isDeletionConfirmed) {
                    newModel.isProcessing = true
                    return@Update Next.next(newModel, setOf(Effect.DeleteAccount))
                }
            }

            is Event.DeleteAccountFailed -> {
                newModel.isProcessing = false
                return@Update Next.next(newModel)
            }
        }

        // Reached only by a DeleteAccountRequested while unconfirmed, since every other branch
        // returns early.
        Next.noChange()
    }
}
