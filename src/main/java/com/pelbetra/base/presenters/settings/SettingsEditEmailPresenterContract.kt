/*
 * Gives the email editor's Mobius loop its three functions. init supplies the opening Model and
 * Effects, update makes every transition from a Model and an Event, and router runs Effects as
 * RxJava transformers that answer with Events.
 */
package com.pelbetra.base.presenters.settings

import com.jakewharton.rxrelay2.PublishRelay
import com.pelbetra.base.activities.settings.SettingsEditEmailViewContract
import com.pelbetra.base.presenters.LanteniaPresenter
import com.pelbetra.base.presenters.settings.SettingsEditEmailPresenter.Effect
import com.pelbetra.base.presenters.settings.SettingsEditEmailPresenter.Event
import com.pelbetra.base.presenters.settings.SettingsEditEmailPresenter.Model
import com.spotify.mobius.Init
import com.spotify.mobius.Update
import io.reactivex.ObservableTransformer

/**
 * Presenter side of the email address editor. The screen runs the Mobius loop built from update, router and init, and
 * sends its events through eventSource.
 */
interface SettingsEditEmailPresenterContract : LanteniaPresenter<SettingsEditEmailViewContract> {
    /**
     * The screen pushes user input here; nothing is buffered, so events count only once the loop
     * is connected.
     */
    var eventSource: PublishRelay<Event>

    fun init(): Init<Model, Effect>
    fun update(): Update<Model, Event, Effect>
    fun router(): ObservableTransformer<Effect, Event>
}
