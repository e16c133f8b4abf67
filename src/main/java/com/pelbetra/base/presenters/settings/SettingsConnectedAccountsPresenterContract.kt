/*
 * Lists what the connected accounts screen needs for its Mobius loop, with Model, Event and Effect
 * all nested in SettingsConnectedAccountsPresenter. The update function decides every state
 * change, and the router is where Effects become work that reports back as Events.
 */
package com.pelbetra.base.presenters.settings

import com.jakewharton.rxrelay2.PublishRelay
import com.pelbetra.base.activities.settings.SettingsConnectedAccountsViewContract
import com.pelbetra.base.presenters.LanteniaPresenter
import com.pelbetra.base.presenters.settings.SettingsConnectedAccountsPresenter.Effect
import com.pelbetra.base.presenters.settings.SettingsConnectedAccountsPresenter.Event
import com.pelbetra.base.presenters.settings.SettingsConnectedAccountsPresenter.Model
import com.spotify.mobius.Init
import com.spotify.mobius.Update
import io.reactivex.ObservableTransformer

/**
 * Presenter side of the connected accounts settings. The screen runs the Mobius loop built from update, router and init, and
 * sends its events through eventSource.
 */
interface SettingsConnectedAccountsPresenterContract : LanteniaPresenter<SettingsConnectedAccountsViewContract> {
    /**
     * Being var, the relay can be replaced; anything already subscribed keeps the old relay
     * object.
     */
    var eventSource: PublishRelay<Event>

    fun init(): Init<Model, Effect>
    fun update(): Update<Model, Event, Effect>
    fun router(): ObservableTransformer<Effect, Event>
}
