/*
 * Shows the account-deletion settings screen and runs it as a Mobius loop built from the
 * presenter's update, router and init, starting from an empty Model. onCreate has to inflate,
 * inject, attach the presenter and build the rows before it connects the loop, because
 * connectViews writes to the switch row and to binding views. Each model from the loop sets the
 * switch and, when deletion is confirmed, enables and darkens the confirm button; it also shows
 * the progress view while processing. Confirm taps become DeleteAccountRequested events through
 * the loop, while switch taps go straight into the presenter's event source as
 * ToggleChangeRequested.
 */
package com.pelbetra.base.activities.settings

import android.graphics.Color
import android.os.Bundle
import android.view.View

import com.jakewharton.rxbinding2.view.RxView
import com.pelbetra.base.R
import com.pelbetra.base.activities.InjectedActivity
import com.pelbetra.base.databinding.ActivitySettingsDeleteAccountBinding
import com.pelbetra.base.presenters.settings.SettingsDeleteAccountPresenter
import com.pelbetra.base.presenters.settings.SettingsDeleteAccountPresenterContract
import com.pelbetra.base.views.settings.SettingsDividerViewHolder
import com.pelbetra.base.views.settings.SettingsSwitchViewHolder
import com.pelbetra.base.views.settings.SettingsTitleViewHolder
import com.spotify.mobius.android.AndroidLogger
import com.spotify.mobius.android.MobiusAndroid
import com.spotify.mobius.rx2.RxConnectables
import com.spotify.mobius.rx2.RxEventSources
import com.spotify.mobius.rx2.RxMobius

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class SettingsDeleteAccountActivity : InjectedActivity<SettingsDeleteAccountPresenterContract>(), SettingsDeleteAccountViewContract {
    val binding by lazy { ActivitySettingsDeleteAccountBinding.inflate(layoutInflater) }

    /**
     * Assigned in setUpViews and read on every model in connectViews, so the loop must not be
     * connected before setUpViews runs or the lateinit access throws.
     */
    lateinit var switch: SettingsSwitchViewHolder

    /**
     * Lazy, so presenter is first read when onCreate touches loop, which happens after
     * viewComponent.inject.
     */
    val loop by lazy {
        RxMobius.loop(presenter.update(), presenter.router())
            .eventSource(RxEventSources.fromObservables(presenter.eventSource))
            .logger(AndroidLogger.tag(TAG))
            .let { mobiusLoopBuilder ->
                MobiusAndroid.controller(mobiusLoopBuilder, SettingsDeleteAccountPresenter.Model(), presenter.init())
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        viewComponent.inject(this)

        presenter.onViewAttached(this)

        setUpViews()

        loop.connect(RxConnectables.fromTransformer(this::connectViews))

        // The guard avoids calling start on a controller that is already running.
        if (!loop.isRunning) { loop.start() }
    }

    override fun onDestroy() {
        // The loop is stopped before it is disconnected, since a Mobius controller refuses to
        // disconnect while running; if it is not running, neither call is made.
        if (loop.isRunning) {
            loop.stop()
            loop.disconnect()
        }

        super.onDestroy()
    }

    /**
     * Subscribes to models for rendering and returns the UI event stream; disposing the returned
     * stream also disposes the model subscription, so rendering ends when the loop disconnects.
     */
    fun connectViews(models: Observable<SettingsDeleteAccountPresenter.Model>): Observable<SettingsDeleteAccountPresenter.Event> {
        val disposables = CompositeDisposable()

        disposables.add(models.subscribe {
            // One flag drives both widgets: true turns the switch on and makes the button enabled
            // with a dark background, while false turns the switch off and makes the button
            // disabled with a light one.
            with (it.isDeletionConfirmed) {
                switch.isOn = this

                binding.activitySettingsDeleteAccountConfirm.apply {
                    isEnabled = this@with

                    setBackgroundColor(Color.parseColor(
                        if (this@with) { "#222426" } else { "#E2E4E6" }
                    ))
                }
            }

            // GONE rather than INVISIBLE, so the progress view takes no space while the model is
            // idle.
            binding.activitySettingsDeleteAccountProgress.visibility =
                if (it.isProcessing) { View.VISIBLE }
                else { View.GONE }
        })

        return Observable.mergeArray<SettingsDeleteAccountPresenter.Event>(
            RxView.clicks(binding.activitySettingsDeleteAccountConfirm)
                .map { SettingsDeleteAccountPresenter.Event.DeleteAccountRequested },
        ).doOnDispose { disposables.dispose() }
    }

    override fun onUnauthorized(): Boolean {
        // Logs logged_out through the presenter, then returns the base class's result unchanged.
        presenter.logEvent("logged_out")

        return super.onUnauthorized()
    }

    /**
     * Rows are inserted at fixed indices, title at 0, divider at 1 and switch at 2, so they sit
     * ahead of any children the layout already has.
     */
    private fun setUpViews() {
        binding.activitySettingsDeleteAccountLayout.also { layout ->
            SettingsTitleViewHolder.inflate(layout).also { holder ->
                holder.buttonIcon = R.drawable.ic_arrow_back_light
                holder.buttonCallback = View.OnClickListener { finish() }
                holder.title = getString(R.string.activity_settings_delete_account_title)
                holder.subtitle = getString(R.string.activity_settings_delete_account_subtitle)

                layout.addView(holder.itemView, 0)
            }

            SettingsDividerViewHolder.inflate(layout).also { holder ->
                holder.setUp(20, 45)

                layout.addView(holder.itemView, 1)
            }

            switch = SettingsSwitchViewHolder.inflate(layout).also { holder ->
                holder.title = getString(R.string.activity_settings_delete_account_switch_title)
                // Starts off until the first model from the loop sets the real state.
                holder.isOn = false

                // The switch state is driven by the model; a tap only asks the presenter to toggle it
                holder.itemView.setOnClickListener { presenter.eventSource.accept(SettingsDeleteAccountPresenter.Event.ToggleChangeRequested) }

                layout.addView(holder.itemView, 2)
            }
        }
    }

    companion object {
        const val TAG = "SettingsDeleteAccountActivity"
    }
}
