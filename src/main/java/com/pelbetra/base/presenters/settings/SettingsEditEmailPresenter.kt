/*
 * Runs an email-change screen as a Mobius loop. An EmailUpdateRequested event stores the email in
 * the model and asks for a ValidateEmail effect. The router turns that effect into an
 * EmailValidated event that carries an error string resource, or null when the email passes. Only
 * a null result starts UpdateEmail, which sends the email to the users service and then calls the
 * attached view, so a view must be attached when that call finishes.
 */
package com.pelbetra.base.presenters.settings

import com.jakewharton.rxrelay2.PublishRelay
import com.pelbetra.base.R
import com.pelbetra.base.activities.settings.SettingsEditEmailViewContract
import com.pelbetra.base.models.User
import com.pelbetra.base.presenters.BasePresenter
import com.pelbetra.base.rx.defaultThreadComposition
import com.pelbetra.base.services.UsersService
import com.pelbetra.base.utils.TextUtils
import com.pelbetra.base.views.HoneyInputView
import com.spotify.mobius.First
import com.spotify.mobius.Init
import com.spotify.mobius.Next
import com.spotify.mobius.Update
import com.spotify.mobius.rx2.RxMobius

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.functions.Consumer

import javax.inject.Inject

class SettingsEditEmailPresenter @Inject constructor(
    val usersService: UsersService
) : BasePresenter<SettingsEditEmailViewContract>(),
    SettingsEditEmailPresenterContract {

    /**
     * A PublishRelay takes no error or complete signals, so events can keep flowing into the loop.
     */
    override var eventSource: PublishRelay<Event> = PublishRelay.create()

    override fun onViewAttached(v: SettingsEditEmailViewContract) {
        super.onViewAttached(v)
    }

    /**
     * Keeps the given model as it is and starts no effects.
     */
    override fun init(): Init<Model, Effect> = Init { model ->
        First.first(model, setOf<Effect>())
    }

    override fun update(): Update<Model, Event, Effect> = Update { model, event ->
        val newModel = model.copy()
        when (event) {
            is Event.EmailUpdateRequested -> {
                newModel.email = event.email
                Next.next<Model, SettingsEditEmailPresenter.Effect>(newModel, setOf<Effect>(Effect.ValidateEmail(newModel.email)))
            }
            is Event.EmailValidated -> {
                // A failed check stores the message and emits no effect, so nothing is saved.
                if (event.errorStringRes != null) {
                    newModel.errorStringRes = event.errorStringRes
                    Next.next<Model, Effect>(newModel)
                } else {
                    // Clears any earlier error before the save starts.
                    newModel.errorStringRes = null
                    Next.next(newModel, setOf<Effect>(Effect.UpdateEmail(newModel.email)))
                }
            }
            else -> {
               Next.noChange()
            }
        }
    }

    /**
     * ValidateEmail effects are mapped to events, while UpdateEmail is handled by a consumer that
     * emits no event and reports to the view.
     */
    override fun router(): ObservableTransformer<Effect, Event> = RxMobius
        .subtypeEffectHandler<Effect, Event>()
        .addTransformer(Effect.ValidateEmail::class.java, validateEmail())
        .addConsumer(Effect.UpdateEmail::class.java, updateEmail())
        .build()

    fun validateEmail(): ObservableTransformer<Effect.ValidateEmail, Event> {
        return ObservableTransformer { inputObservable ->
            inputObservable.flatMap { effect ->
                Observable.create<Event> { subscriber ->
                    val errorStringRes = when {
                        // The empty check runs before the pattern, so empty input gets its own
                        // message and the assertion below sees only non-empty text.
                        TextUtils.isEmpty(effect.email) -> R.string.activity_settings_edit_email_empty
                        // find() accepts a match anywhere in the text, not only one that covers
                        // all of it.
                        !HoneyInputView.VALIDATOR_EMAIL.matcher(effect.email!!).find() -> R.string.activity_settings_edit_email_invalid
                        else -> null
                    }
                    // Emits exactly one event and then completes, so each effect's inner stream in
                    // flatMap ends.
                    subscriber.onNext(Event.EmailValidated(errorStringRes))
                    subscriber.onComplete()
                }
            }
        }
    }

    fun updateEmail(): Consumer<Effect.UpdateEmail> {
        return Consumer { effect ->
            val params = mapOf("email" to effect.email)
            usersService.updateUser(params)
                    .map {
                                // Publishes the returned user on the shared User.stream before the
                                // view hears of the save.
                                User.stream.accept(it)
                            }
                    .defaultThreadComposition()
                    .subscribe(
                            {
                                view.saved()
                            },
                            {
                                view.showToast(R.string.activity_settings_edit_email_error)
                            }
                    )
        }
    }

    /**
     * A null errorStringRes means the last email entered passed validation.
     */
    data class Model(
        var email: String = "",
        var errorStringRes: Int? = null
    )

    sealed class Event {
        data class EmailUpdateRequested(val email: String) : Event()
        data class EmailValidated(val errorStringRes: Int?) : Event()
    }

    sealed class Effect {
        data class ValidateEmail(val email: String?) : Effect()
        data class UpdateEmail(val email: String) : Effect()
    }
}
