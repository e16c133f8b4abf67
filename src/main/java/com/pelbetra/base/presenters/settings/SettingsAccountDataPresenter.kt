/*
 * Runs the account data screen as a Mobius loop. A DataDownloadRequested event goes through
 * update, which dispatches a RequestDataDownload effect. router hands that effect to a consumer
 * that calls the users service export and shows a success or error toast on the attached view.
 * Model is an object with no fields, so update never changes it.
 */
package com.pelbetra.base.presenters.settings

import com.jakewharton.rxrelay2.PublishRelay
import com.pelbetra.base.R
import com.pelbetra.base.activities.settings.SettingsAccountDataViewContract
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

class SettingsAccountDataPresenter @Inject constructor(
    val usersService: UsersService
) : BasePresenter<SettingsAccountDataViewContract>(), SettingsAccountDataPresenterContract {
    override var eventSource: PublishRelay<Event> = PublishRelay.create()
    override fun onViewAttached(v: SettingsAccountDataViewContract) = super.onViewAttached(v)

    override fun router(): ObservableTransformer<Effect, Event> = RxMobius
        .subtypeEffectHandler<Effect, Event>()
        .addConsumer(Effect.RequestDataDownload::class.java, requestDataDownload())
        .build()

    /**
     * No event is fed back into the loop, so the outcome reaches the user only through one of the
     * two toasts.
     */
    fun requestDataDownload() = Consumer<Effect.RequestDataDownload> {
        usersService.exportData()
            .defaultThreadComposition()
            .subscribe(
                { view.showToast(R.string.activity_settings_account_data_download_success) },
                { view.showToast(R.string.activity_settings_account_data_download_error) }
            )
    }

    /**
     * The loop starts with the model it is given and no effects.
     */
    override fun init(): Init<Model, Effect> = Init { First.first(it, kotlin.collections.setOf()) }

    object Model

    sealed class Event {
        object DataDownloadRequested : Event()
    }

    sealed class Effect {
        object RequestDataDownload : Effect()
    }

    /**
     * The incoming model is ignored because it holds no state.
     */
    override fun update(): Update<Model, Event, Effect> = Update<Model, Event, Effect> { _, event ->
        when (event) {
            is Event.DataDownloadRequested -> Next.dispatch(setOf(Effect.RequestDataDownload))
            else -> Next.noChange()
        }
    }
}
