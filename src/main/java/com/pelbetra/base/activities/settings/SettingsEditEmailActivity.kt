/*
 * Shows the email-editing settings screen as a Mobius loop whose initial Model is seeded with the
 * current user's email. onCreate follows a set order: inflate, inject, attach the presenter, build
 * the header rows, then connect and start the loop. Each model rewrites the input field and the
 * validation text, and each Save tap sends the field's current text as EmailUpdateRequested. The
 * saved callback from the view contract closes the screen.
 */
package com.pelbetra.base.activities.settings

import android.os.Bundle

import com.jakewharton.rxbinding2.view.RxView
import com.pelbetra.base.R
import com.pelbetra.base.activities.InjectedActivity
import com.pelbetra.base.databinding.ActivitySettingsEditEmailBinding
import com.pelbetra.base.presenters.settings.SettingsEditEmailPresenter
import com.pelbetra.base.presenters.settings.SettingsEditEmailPresenterContract
import com.pelbetra.base.views.settings.SettingsDividerViewHolder
import com.pelbetra.base.views.settings.SettingsTitleViewHolder
import com.spotify.mobius.android.AndroidLogger
import com.spotify.mobius.android.MobiusAndroid
import com.spotify.mobius.rx2.RxConnectables
import com.spotify.mobius.rx2.RxEventSources
import com.spotify.mobius.rx2.RxMobius

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class SettingsEditEmailActivity : InjectedActivity<SettingsEditEmailPresenterContract>(), SettingsEditEmailViewContract {
    val binding by lazy { ActivitySettingsEditEmailBinding.inflate(layoutInflater) }

    /**
     * Lazy, so currentUser and presenter are read only on first access in onCreate, after
     * injection.
     */
    val loop by lazy {
        RxMobius.loop(presenter.update(), presenter.router())
            .eventSource(RxEventSources.fromObservables(presenter.eventSource))
            .logger(AndroidLogger.tag(TAG))
            .let { mobiusLoopBuilder ->
                MobiusAndroid.controller(mobiusLoopBuilder, SettingsEditEmailPresenter.Model(currentUser.email), presenter.init())
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        viewComponent.inject(this)

        presenter.onViewAttached(this)

        setUpViews()

        loop.connect(RxConnectables.fromTransformer(this::connectViews))

        if (!loop.isRunning) { loop.start() }
    }

    override fun onDestroy() {
        // Stop comes before disconnect because a running controller cannot be disconnected;
        // nothing is called when the loop is already stopped.
        if (loop.isRunning) {
            loop.stop()
            loop.disconnect()
        }

        super.onDestroy()
    }

    fun connectViews(models: Observable<SettingsEditEmailPresenter.Model>): Observable<SettingsEditEmailPresenter.Event> {
        val disposables = CompositeDisposable()

        disposables.add(models.subscribe {
            // Every model overwrites the input with its email, so typed text the model does not
            // hold is replaced whenever a new model arrives.
            binding.activityViewEditEmailFieldInput.setText(it.email)
            // Cleared first so that a model with a null errorStringRes removes any earlier error;
            // otherwise the resolved string replaces it.
            binding.activityViewEditEmailFieldValidations.text = ""

            it.errorStringRes?.let { stringRes -> binding.activityViewEditEmailFieldValidations.setText(getString(stringRes)) }
        })

        // The email is read from the field at tap time, not from the model, so the request carries
        // whatever the user has typed.
        return Observable.mergeArray<SettingsEditEmailPresenter.Event>(
            RxView.clicks(binding.activitySettingsEditEmailSave).map { SettingsEditEmailPresenter.Event.EmailUpdateRequested(binding.activityViewEditEmailFieldInput.text.toString()) }
        ).doOnDispose { disposables.dispose() }
    }

    override fun saved() {
        finish()
    }

    /**
     * Title goes at index 0 and divider at 1, ahead of the layout's existing children.
     */
    private fun setUpViews() {
        binding.activitySettingsEditEmailLayout.also { layout ->
            SettingsTitleViewHolder.inflate(layout).also { holder ->
                holder.buttonIcon = R.drawable.ic_arrow_back_light
                holder.buttonCallback = android.view.View.OnClickListener { finish() }
                holder.title = getString(R.string.activity_settings_edit_email_title)
                holder.subtitle = getString(R.string.activity_settings_edit_email_subtitle)

                layout.addView(holder.itemView, 0)
            }

            SettingsDividerViewHolder.inflate(layout).also { holder ->
                holder.setUp(20, 45)

                layout.addView(holder.itemView, 1)
            }
        }
    }

    companion object {
        const val TAG = "SettingsEditEmailActivity"
    }
}
