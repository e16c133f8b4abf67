/*
 * Shows a settings screen of notification toggles driven by a Mobius loop whose update, router,
 * event source and first effects all come from the injected presenter. onCreate injects, attaches
 * the view to the presenter, wires the recycler view, then connects and starts the loop. Each
 * model the loop emits replaces the adapter's user, redraws the list and shows or hides the
 * progress indicator. A toggle tapped in the adapter comes back through toggleChanged and is
 * pushed into the presenter's event source as a NotificationUpdateRequested event. onDestroy stops
 * and then disconnects the loop.
 */
package com.pelbetra.base.activities.settings

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelbetra.base.activities.InjectedActivity
import com.pelbetra.base.adapters.settings.SettingsNotificationsAdapter
import com.pelbetra.base.databinding.ActivitySettingsNotificationsBinding
import com.pelbetra.base.presenters.settings.SettingsNotificationsPresenter
import com.pelbetra.base.presenters.settings.SettingsNotificationsPresenterContract
import com.spotify.mobius.MobiusLoop
import com.spotify.mobius.android.AndroidLogger
import com.spotify.mobius.android.MobiusAndroid
import com.spotify.mobius.rx2.RxConnectables
import com.spotify.mobius.rx2.RxEventSources
import com.spotify.mobius.rx2.RxMobius
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class SettingsNotificationsActivity :
    InjectedActivity<SettingsNotificationsPresenterContract>(),
    SettingsNotificationsViewContract,
    SettingsNotificationsAdapter.Listener {
    // VARIABLES
    companion object {
        const val TAG = "SettingsNotificationsActivity"
    }

    val binding: ActivitySettingsNotificationsBinding by lazy {
        ActivitySettingsNotificationsBinding.inflate(layoutInflater)
    }

    /**
     * Built on first access, which happens in onCreate after injection, so presenter is set by
     * then; the loop starts from a model holding only currentUser plus whatever presenter.init()
     * returns.
     */
    val loop: MobiusLoop.Controller<SettingsNotificationsPresenter.Model, SettingsNotificationsPresenter.Event> by lazy {
        val factory = RxMobius
            .loop(presenter.update(), presenter.router())
            .eventSource(RxEventSources.fromObservables(presenter.eventSource))
            .logger(AndroidLogger.tag(TAG))
        MobiusAndroid.controller(factory, SettingsNotificationsPresenter.Model(currentUser), presenter.init())
    }

    val adapter: SettingsNotificationsAdapter by lazy {
        SettingsNotificationsAdapter(this, currentUser, currentCommunity)
    }

    // LIFECYCLE
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Must run before setUpRecyclerView and the loop are touched, since the lazy loop reads
        // presenter when it is first built.
        viewComponent.inject(this)

        // Attach the presenter to the view
        presenter.onViewAttached(this)

        // Set up
        setUpRecyclerView()
        // Mobius requires connect before start; connectViews supplies the UI side of the loop.
        loop.connect(RxConnectables.fromTransformer { connectViews(it) })

        // Start
        if (!loop.isRunning) loop.start()
    }

    override fun onDestroy() {
        // Stop comes before disconnect because a Mobius controller refuses to disconnect while
        // running; the guard makes this a no-op when the loop is not running.
        if (loop.isRunning) {
            loop.stop()
            loop.disconnect()
        }
        super.onDestroy()
    }


    // BINDING MODELS TO VIEWS

    fun connectViews(
        models: Observable<SettingsNotificationsPresenter.Model>
    ): Observable<SettingsNotificationsPresenter.Event> {
        // Set up disposables
        val disposables = CompositeDisposable()

        // Handle models
        disposables.add(
            models.subscribe { model ->
                // Update the adapter
                val user = model.user
                adapter.user = user
                // The whole user object is swapped, so every row is rebound rather than tracking
                // which toggle changed.
                adapter.notifyDataSetChanged()

                // Updated loading indicator
                binding.activitySettingsNotificationsProgress.visibility = if (model.isProcessing)
                    View.VISIBLE else View.GONE
            }
        )

        // Return observable of events
        return Observable.empty<SettingsNotificationsPresenter.Event>()
            .doOnDispose {
                // Dispose of disposables
                disposables.dispose()
            }
    }


    // VIEW CONTRACT
    override fun close() {
        finish()
    }


    // ADAPTER
    private fun setUpRecyclerView() {
        // Setup
        adapter.listener = this

        // Recycler view
        binding.activitySettingsNotificationsRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@SettingsNotificationsActivity)
            adapter = this@SettingsNotificationsActivity.adapter
        }
    }

    /**
     * The key is forwarded unchanged; the presenter decides what the new value is.
     */
    override fun toggleChanged(key: String) {
        presenter.eventSource.accept(SettingsNotificationsPresenter.Event.NotificationUpdateRequested(key))
    }
}
