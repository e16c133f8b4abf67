/*
 * Every screen's lifecycle passes through here: onCreate applies the enter animation and may sign
 * out, onResume runs checkModals, finish applies the exit animation, and onDestroy disposes what
 * addDisposable collected. The component accessors read the application on each call, so this
 * class keeps no service reference. checkModals stops at the first modal whose canShow emits true,
 * and its subscription ends on pause, so every resume runs the checks again.
 */
package com.pelbetra.base.activities

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.pelbetra.base.R
import com.pelbetra.base.app.BasePotatoApplication
import com.pelbetra.base.component.AppComponent
import com.pelbetra.base.component.ViewComponent
import com.pelbetra.base.modals.CustomFieldsModal
import com.pelbetra.base.modals.Modal
import com.pelbetra.base.modals.TermsOfServiceModal
import com.pelbetra.base.models.Community
import com.pelbetra.base.models.Post
import com.pelbetra.base.models.ResponseError
import com.pelbetra.base.models.User
import com.pelbetra.base.utils.IntentFactory
import com.pelbetra.base.utils.Pair
import com.pelbetra.base.utils.PaymentWallUtils
import com.pelbetra.base.views.BaseView
import com.pelbetra.base.views.HoneyToast
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Base of every screen. It reaches the object graph through the application, sends a screen that
 * needs a signed-in user away when there is none, plays the ActivityTransitioner animations and, on
 * each resume, runs the account checks: the payment wall first, then the first of [modals] that
 * wants to show.
 */
abstract class LanteniaActivity : RxAppCompatActivity(), BaseView {

    /**
     * Collects subscriptions from addDisposable; clear in onDestroy disposes them all while
     * leaving the container usable.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Ids of the posts already reported as seen on this screen, so each is logged once.
     */
    private val impressions = HashSet<String>()

    /**
     * Read from the application on every access; the cast throws ClassCastException if the
     * application is not a BasePotatoApplication.
     */
    val appComponent: AppComponent
        get() = (application as BasePotatoApplication).appComponent

    val viewComponent: ViewComponent
        get() = (application as BasePotatoApplication).viewComponent

    /**
     * Blocks until the users service has the current user; avoid long waits on the main thread.
     */
    open val currentUser: User
        get() = appComponent.usersService().currentUserBlocking

    /**
     * Blocks the same way as currentUser.
     */
    open val currentCommunity: Community
        get() = appComponent.communitiesService().currentCommunityBlocking

    /**
     * The checks that may open a screen over this one once it resumes, in order; the first that
     * can show is shown. The list is a new modifiable one on each read, so subclasses may add to
     * super's. Screens that return an empty list (sign-in flows, legal pages, the walls) skip the
     * payment wall check as well.
     */
    open val modals: List<Modal>
        get() = mutableListOf(TermsOfServiceModal(this, appComponent), CustomFieldsModal(this, appComponent))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (this as? ActivityTransitioner)?.onTransitionIn()?.let {
            overridePendingTransition(it.enterAnim, it.exitAnim)
        }

        // Without a signed-in user the screen hands over to onUnauthorized. Subclasses that build
        // views for the user check isAuthorized() again and stop there.
        if (shouldAssertLogin() && !isAuthorized()) {
            onUnauthorized()
        }
    }

    override fun onResume() {
        super.onResume()
        checkModals()
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
    }

    override fun finish() {
        super.finish()
        (this as? ActivityTransitioner)?.onTransitionOut()?.let {
            overridePendingTransition(it.enterAnim, it.exitAnim)
        }
    }

    /**
     * Whether this screen needs a signed-in user. Screens reachable while signed out override this
     * with false.
     */
    protected open fun shouldAssertLogin(): Boolean = true

    /**
     * Whether a user is signed in, that is, whether the current user has an access token.
     */
    fun isAuthorized(): Boolean = appComponent.authService().isAuthorized()

    /**
     * Signs the current account out and closes this screen. The next remaining account opens on
     * the main screen; with none left, the welcome screen opens. Returns true once handled.
     */
    open fun onUnauthorized(): Boolean {
        val accountsService = appComponent.accountsService()
        if (appComponent.usersService().cachedUser != null) {
            accountsService.removeCurrentUser()
        } else {
            // No account to remove: reset to the root community and show the welcome screen.
            accountsService.setUserId(null)
        }
        // finish runs on both paths, so the screen always closes, and the result is always true.
        finish()
        return true
    }

    /**
     * Logs that a post came into view on this screen, once per post.
     */
    fun logPostImpression(view: View, post: Post, properties: Map<String, Any>?) {
        // A null id cannot be tracked and is never logged; add returns false for an id already in
        // the set, which stops repeats.
        if (post.id == null || !impressions.add(post.id)) {
            return
        }
        // Runs on the io scheduler; errors are only printed, and a log still pending when the
        // screen is destroyed is disposed.
        addDisposable(appComponent.analyticsService()
            .logLanteniaEvent(post.id, "post_impression", properties ?: emptyMap<String, Any>())
            .subscribeOn(Schedulers.io())
            .subscribe({}, { it.printStackTrace() }))
    }

    /**
     * Puts the fragment into the R.id.container layout (activity_fragment), replacing any there.
     */
    protected fun insertFragment(fragment: Fragment) {
        // commit schedules the change for a later main-thread pass, and calling it after the state
        // is saved throws IllegalStateException.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commit()
    }

    protected fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    override fun showToast(msg: String) {
        HoneyToast.makeText(this, msg).show()
    }

    override fun showToast(@StringRes msgRes: Int) {
        HoneyToast.makeText(this, msgRes).show()
    }

    override fun onError(error: Throwable) {
        // Only the first parsed error message is shown.
        showToast(ResponseError.parse(error).first())
    }

    private fun checkModals() {
        // Read once, because each access of modals builds new Modal objects.
        val modals = modals
        // Signed-out users see neither the wall nor any modal, and an empty list opts the screen
        // out of both.
        if (modals.isEmpty() || !isAuthorized()) {
            return
        }

        // A membership that is not paid up (see PaymentWallUtils) shows the payment wall over this
        // screen; nothing else is offered until it is resolved.
        if (PaymentWallUtils.shouldShowPaymentWall(appComponent)) {
            // The modal checks are skipped; the next resume, after the wall closes, runs
            // checkModals again.
            startActivity(IntentFactory.paymentWall(this))
            return
        }

        // Each check runs off the main thread and in turn; a check that fails counts as nothing to
        // show. Leaving the screen cancels the remaining checks.
        addDisposable(Observable.concat(modals.map { modal ->
                Observable.defer { modal.canShow() }
                    .onErrorResumeNext(Observable.empty<Pair<Modal, Boolean>>())
            })
            .filter { it.second == true }
            .firstElement()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent<Pair<Modal, Boolean>>(ActivityEvent.PAUSE))
            .subscribe({ it.first.show() }, { it.printStackTrace() }))
    }
}
