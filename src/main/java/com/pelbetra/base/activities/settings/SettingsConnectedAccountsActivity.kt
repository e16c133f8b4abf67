/*
 * Shows a list of provider switches and runs a Mobius loop whose update, router, init and event
 * source all come from the injected presenter. The loop's models flow into connectViews, which
 * shows or hides the progress bar and hands the model's user to the adapter. Row taps come back
 * through toggleChanged, which sends a delete event for a linked provider, or runs the provider
 * sign-in and sends a create event with the returned credentials. Sign-in results arrive in
 * onActivityResult and must be passed to both provider clients. Everything that reads the
 * presenter, config or currentUser is lazy, so nothing touches them before injection in onCreate.
 */
package com.pelbetra.base.activities.settings

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.facebook.CallbackManager
import com.pelbetra.base.activities.InjectedActivity
import com.pelbetra.base.adapters.settings.SettingsConnectedAccountsAdapter
import com.pelbetra.base.client.Config
import com.pelbetra.base.databinding.ActivitySettingsConnectedAccountsBinding
import com.pelbetra.base.presenters.settings.SettingsConnectedAccountsPresenter
import com.pelbetra.base.presenters.settings.SettingsConnectedAccountsPresenterContract
import com.pelbetra.base.rx.FacebookAuthReadObservable
import com.pelbetra.base.rx.TwitterAuthObservable
import com.spotify.mobius.MobiusLoop
import com.spotify.mobius.android.AndroidLogger
import com.spotify.mobius.android.MobiusAndroid
import com.spotify.mobius.rx2.RxConnectables
import com.spotify.mobius.rx2.RxEventSources
import com.spotify.mobius.rx2.RxMobius
import com.twitter.sdk.android.core.identity.TwitterAuthClient
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The social accounts (Facebook, Twitter) the user can sign in with. Tapping a linked provider
 * unlinks it; tapping an unlinked one signs in with that provider and links the account.
 */
class SettingsConnectedAccountsActivity :
    InjectedActivity<SettingsConnectedAccountsPresenterContract>(),
    SettingsConnectedAccountsViewContract,
    SettingsConnectedAccountsAdapter.Listener {

    /**
     * Set by SettingsConnectedAccountsActivity_MembersInjector, which writes the field directly.
     */
    @Inject
    lateinit var config: Config

    /**
     * Inflated on first use, in setContentView during onCreate; the model subscriber in
     * connectViews then reuses the same views.
     */
    val binding by lazy { ActivitySettingsConnectedAccountsBinding.inflate(layoutInflater) }

    /**
     * Lazy so config and currentUser are read only after injection in onCreate.
     */
    val adapter by lazy { SettingsConnectedAccountsAdapter(this, config, currentUser) }

    /**
     * Created with the activity, because the same instance is handed to the Facebook login and
     * later receives its result in onActivityResult.
     */
    private val authFB: CallbackManager = CallbackManager.Factory.create()
    /**
     * Created on first use, either by a Twitter sign-in or by the first onActivityResult.
     */
    private val authTT: TwitterAuthClient by lazy { TwitterAuthClient() }

    /**
     * Whether onCreate got as far as starting the loop.
     */
    private var loopStarted = false

    // Built lazily, since the presenter is only injected in onCreate
    val loop: MobiusLoop.Controller<SettingsConnectedAccountsPresenter.Model, SettingsConnectedAccountsPresenter.Event> by lazy {
        // The starting model wraps currentUser. Events come both from the presenter's event source
        // and from connectViews, which emits none.
        RxMobius.loop(presenter.update(), presenter.router())
            .eventSource(RxEventSources.fromObservables(presenter.eventSource))
            .logger(AndroidLogger.tag(TAG))
            .let { factory ->
                MobiusAndroid.controller(factory, SettingsConnectedAccountsPresenter.Model(currentUser), presenter.init())
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come first, because presenter, config and currentUser are all read below.
        viewComponent.inject(this)
        // Returning here skips the content view and the loop, so loopStarted stays false and
        // onDestroy leaves the loop alone.
        if (!isAuthorized()) return

        setContentView(binding.root)

        // The presenter gets the view before the loop starts, so calls back to the view made while
        // the loop runs have a target.
        presenter.onViewAttached(this)

        // The first touch of adapter builds it, now that config and currentUser are injected.
        setUpRecyclerView()

        // The controller needs a connection before it can start.
        loop.connect(RxConnectables.fromTransformer(this::connectViews))
        // Guards against starting a loop that is already running, which the controller does not
        // allow.
        if (!loop.isRunning) {
            loop.start()
        }
        loopStarted = true
    }

    override fun onDestroy() {
        // Stop must precede disconnect, so both run only while the loop is running.
        if (loopStarted && loop.isRunning) {
            loop.stop()
            loop.disconnect()
        }

        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The provider sign-ins report back through these clients.
        authFB.onActivityResult(requestCode, resultCode, data)
        authTT.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Called when the loop connects. The UI subscription is kept in disposables. The returned
     * observable never emits, but it is disposed when the loop disconnects, and that disposes the
     * UI subscription.
     */
    fun connectViews(models: Observable<SettingsConnectedAccountsPresenter.Model>): Observable<SettingsConnectedAccountsPresenter.Event> {
        val disposables = CompositeDisposable()

        // Models can arrive off the main thread, so they are moved to the main thread before views
        // are touched.
        disposables.add(models.observeOn(AndroidSchedulers.mainThread()).subscribe { model ->
            binding.activitySettingsConnectedAccountsProgress.visibility = if (model.isProcessing) View.VISIBLE else View.GONE
            // The switches follow the model's user, which is refetched after every change.
            adapter.user = model.user
            // Redraws every row, since any switch may have changed with the new user.
            adapter.notifyDataSetChanged()
        })

        // User actions reach the loop through presenter.eventSource.
        return Observable.never<SettingsConnectedAccountsPresenter.Event>().doOnDispose { disposables.dispose() }
    }

    // SettingsConnectedAccountsViewContract

    /**
     * The list redraws from the loop's model once the refetched user arrives.
     */
    override fun saved() {}

    // SettingsConnectedAccountsAdapter.Listener

    override fun close() {
        finish()
    }

    override fun toggleChanged(provider: String) {
        // Taps are ignored while a request is in progress, so a second create or delete can't
        // overlap the first.
        if (loop.model.isProcessing) return

        // A provider that the user already has counts as linked. For example, a Twitter entry on
        // the user makes a tap on "twitter" send a delete event.
        if (loop.model.user.provider(provider) != null) {
            presenter.eventSource.accept(SettingsConnectedAccountsPresenter.Event.ProviderAccountDeleteRequested(provider))
            return
        }

        // A provider name that matches neither constant does nothing.
        when (provider) {
            // Login failures go to onError, and no event reaches the loop.
            PROVIDER_FACEBOOK -> addDisposable(
                FacebookAuthReadObservable(this, authFB).login()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ token ->
                        // Facebook has no token secret.
                        presenter.eventSource.accept(SettingsConnectedAccountsPresenter.Event.ProviderAccountCreateRequested(
                            PROVIDER_FACEBOOK, token.userId, token.token, ""))
                    }, this::onError))
            // Twitter's numeric user id is sent as a string, together with the session's token and
            // secret.
            PROVIDER_TWITTER -> addDisposable(
                TwitterAuthObservable(TwitterAuthObservable.TwitterAuthWrapper(authTT), this).authorize()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ session ->
                        presenter.eventSource.accept(SettingsConnectedAccountsPresenter.Event.ProviderAccountCreateRequested(
                            PROVIDER_TWITTER, session.userId.toString(), session.authToken.token, session.authToken.secret))
                    }, this::onError))
        }
    }

    private fun setUpRecyclerView() {
        // The listener is set before the adapter is attached, so taps on the first rows drawn
        // already reach this activity.
        adapter.listener = this

        binding.activitySettingsConnectedAccountsRecyclerView.also { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(this)

            recyclerView.adapter = adapter
        }
    }

    companion object {
        /**
         * Tag for the loop's AndroidLogger.
         */
        const val TAG = "SettingsConnectedAccountsActivity"

        /**
         * The provider names the adapter uses as row keys.
         */
        const val PROVIDER_FACEBOOK = "facebook"
        const val PROVIDER_TWITTER = "twitter"
    }
}
