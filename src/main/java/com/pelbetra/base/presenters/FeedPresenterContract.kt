/*
 * The presenter supplies the three Mobius pieces. init gives the first Model and any starting
 * Effects. update turns each Event into a new Model and Effects. router runs Effects and turns
 * them back into Events.
 */
package com.pelbetra.base.presenters

import com.jakewharton.rxrelay2.PublishRelay
import com.pelbetra.base.fragments.FeedFragmentContract
import com.pelbetra.base.presenters.FeedPresenter.Effect
import com.pelbetra.base.presenters.FeedPresenter.Event
import com.pelbetra.base.presenters.FeedPresenter.Model
import com.spotify.mobius.Init
import com.spotify.mobius.Update
import io.reactivex.ObservableTransformer

/**
 * Presenter side of the home feed. The screen runs the Mobius loop built from update, router and
 * init, and sends its events through eventSource.
 */
interface FeedPresenterContract : LanteniaPresenter<FeedFragmentContract> {
    var eventSource: PublishRelay<Event>

    fun init(): Init<Model, Effect>
    fun update(): Update<Model, Event, Effect>
    fun router(): ObservableTransformer<Effect, Event>
}
