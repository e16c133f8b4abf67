/*
 * Hub screen for settings. Once injected and signed in, it fills a list whose adapter reports taps
 * back through SettingsAdapter.Listener. Most rows start another settings screen. Billing rows go
 * through the presenter, which returns a url via openURL. Support and about open the community's
 * urls in the in-app browser. Debug shows copyable info in a dialog, and logout logs an event and
 * hands over to onUnauthorized.
 */
package com.pelbetra.base.activities.settings

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelbetra.base.R
import com.pelbetra.base.activities.InjectedActivity
import com.pelbetra.base.adapters.settings.SettingsAdapter
import com.pelbetra.base.client.Config
import com.pelbetra.base.databinding.ActivitySettingsBinding
import com.pelbetra.base.dialogs.ResetPasswordDialogBuilder
import com.pelbetra.base.presenters.settings.SettingsPresenterContract
import com.pelbetra.base.utils.IntentFactory
import com.pelbetra.base.utils.TextUtils
import javax.inject.Inject

/**
 * The settings hub: a list of rows that open the other settings screens, the community's billing
 * pages (with a short-lived token), support, the debug info and logging out.
 */
class SettingsActivity : InjectedActivity<SettingsPresenterContract>(), SettingsViewContract, SettingsAdapter.Listener {

    /**
     * Set by SettingsActivity_MembersInjector, which writes the field directly.
     */
    @Inject
    lateinit var config: Config

    /**
     * Inflated the first time it is read, which is setContentView, so a screen closed by the auth
     * check never inflates it.
     */
    val binding by lazy { ActivitySettingsBinding.inflate(layoutInflater) }

    /**
     * Lazy so config, currentUser and currentCommunity are read only after injection in onCreate.
     */
    val adapter by lazy { SettingsAdapter(this, config, currentUser, currentCommunity) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injected before the auth check, so the check and the lazy adapter see the injected
        // state.
        viewComponent.inject(this)
        // Without a signed-in user onUnauthorized has already closed the screen.
        if (!isAuthorized()) return

        setContentView(binding.root)

        presenter.onViewAttached(this)
        presenter.logEvent("settings_viewed")

        setUpRecyclerView()
    }

    // SettingsViewContract

    /**
     * external opens the url in another app (the billing pages); otherwise it opens in the in-app
     * browser.
     */
    override fun openURL(url: String, external: Boolean) {
        if (external) {
            // An external url is handed to any app that accepts ACTION_VIEW; the in-app browser
            // path goes through IntentFactory.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } else {
            startActivity(IntentFactory.browser(this, url))
        }
    }

    // SettingsAdapter.Listener

    override fun close() {
        finish()
    }

    override fun accountAndData() {
        startActivity(IntentFactory.settingsAccountAndData(this))
    }

    override fun notifications() {
        startActivity(IntentFactory.settingsNotifications(this))
    }

    override fun subscriptions() {
        // Passes a route name, like ROUTE_ABOUT, rather than a url; the page opens later through
        // openURL.
        presenter.openUrlWithToken("memberships_url")
    }

    override fun cardOnFile() {
        presenter.openUrlWithToken("settings_url")
    }

    override fun invoices() {
        presenter.openUrlWithToken("invoices_url")
    }

    override fun connectedAccounts() {
        startActivity(IntentFactory.settingsConnectedAccounts(this))
    }

    override fun email() {
        startActivity(IntentFactory.settingsEmail(this))
    }

    override fun password() {
        // The reset email is sent only once the dialog is confirmed.
        addDisposable(ResetPasswordDialogBuilder(this).build().subscribe { presenter.resetPassword() })
    }

    override fun legal() {
        startActivity(IntentFactory.settingsLegal(this))
    }

    override fun support() {
        // A community without a help center has nothing to open.
        val url = currentCommunity.helpCenterUrl
        // An empty help center url leaves the tap with no effect.
        if (!TextUtils.isEmpty(url)) {
            openURL(url, false)
        }
    }

    override fun about() {
        val url = currentCommunity.getRoute(ROUTE_ABOUT)
        if (!TextUtils.isEmpty(url)) {
            openURL(url, false)
        }
    }

    override fun debug() {
        // Read once, so the dialog text and the copied text are the same.
        val info = presenter.getDebugInfo()

        AlertDialog.Builder(this)
            .setTitle(R.string.adapter_settings_debug)
            .setMessage(info)
            .setPositiveButton(R.string.activity_settings_debug_copy) { _, _ ->
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The clip has no label, only the plain debug text.
                clipboard.setPrimaryClip(ClipData.newPlainText(null, info))
                showToast(R.string.copied_to_clipboard)
            }
            .setNegativeButton(R.string.okay, null)
            .show()
    }

    override fun logout() {
        // Logged before onUnauthorized ends the session and closes the screen.
        presenter.logEvent("logged_out")
        onUnauthorized()
    }

    private fun setUpRecyclerView() {
        // The listener is set before the adapter is attached, so rows bound at once can report taps.
        adapter.listener = this

        // A vertical list: LinearLayoutManager lays rows out top to bottom.
        binding.activitySettingsRecyclerView.also { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(this)

            recyclerView.adapter = adapter
        }
    }

    companion object {
        const val TAG = "SettingsActivity"

        /**
         * Community route of the "About" page.
         */
        const val ROUTE_ABOUT = "about_url"
    }
}
