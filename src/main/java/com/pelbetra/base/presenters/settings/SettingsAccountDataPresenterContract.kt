/*
 * Declares the Mobius pieces for the account data screen. init supplies the first Model and
 * Effects, and update turns a Model and an Event into the next state. router carries out Effects
 * with RxJava and feeds the resulting Events back into update.
 */
package com.pelbetra.base.presenters.settings

import com.jakewharton.rxrelay2.PublishRelay
import com.pelbetra.base.activities.settings.SettingsAccountDataViewContract
import com.pelbetra.base.presenters.LanteniaPresenter
import com.pelbetra.base.presenters.settings.SettingsAccountDataPresenter.Effect
import com.pelbetra.base.presenters.settings.SettingsAccountDataPresenter.Event
import com.pelbetra.base.presenters.settings.SettingsAccountDataPresenter.Model
import com.spotify.mobius.Init
import com.spotify.mobius.Update
import io.reactivex.ObservableTransformer

/**
 * Presenter side of the account data settings. The screen runs the Mobius loop built from update, router and init, and
 * sends its events through eventSource.
 */
interface SettingsAccountDataPresenterContract : LanteniaPresenter<SettingsAccountDataViewContract> {
    /**
     * A PublishRelay replays nothing, so events sent before the loop subscribes are lost.
     */
    var eventSource: PublishRelay<Event>

    fun init(): Init<Model, Effect>
    fun update(): Update<Model, Event, Effect>
    fun router(): ObservableTransformer<Effect, Event>
}
