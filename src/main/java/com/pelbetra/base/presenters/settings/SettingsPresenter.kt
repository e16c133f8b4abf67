/*
 * Handles settings-screen actions that need the current user or community: requesting a password
 * reset, opening a community route with a short-lived token attached, and building a text block of
 * identifiers for debugging. The reset request and the token request run through
 * defaultThreadComposition, and their subscriptions are registered with addDisposable.
 */
package com.pelbetra.base.presenters.settings

import android.net.Uri
import android.os.Build
import com.pelbetra.base.R
import com.pelbetra.base.activities.settings.SettingsViewContract
import com.pelbetra.base.client.Preferences
import com.pelbetra.base.presenters.BasePresenter
import com.pelbetra.base.rx.defaultThreadComposition
import com.pelbetra.base.services.CommunitiesService
import com.pelbetra.base.services.ShortLivedTokensService
import com.pelbetra.base.services.UsersService
import com.pelbetra.base.utils.TextUtils
import javax.inject.Inject

class SettingsPresenter @Inject constructor(
    val communitiesService: CommunitiesService,
    val usersService: UsersService,
    val preferences: Preferences,
    val shortLivedTokensService: ShortLivedTokensService
) : BasePresenter<SettingsViewContract>(), SettingsPresenterContract {

    override fun onViewAttached(view: SettingsViewContract?) {
        super.onViewAttached(view)
    }

    override fun resetPassword() {
        val user = usersService.currentUserBlocking
        // Only success is handled here, and it shows a confirmation toast.
        addDisposable(defaultThreadComposition(usersService.resetPassword(user.email)).subscribe {
            view.showToast(R.string.reset_password_success)
        })
    }

    override fun openUrlWithToken(key: String) {
        // If the community has no route for key, nothing happens and no token is requested.
        communitiesService.currentCommunityBlocking.routes[key]?.let { route ->
            addDisposable(defaultThreadComposition(shortLivedTokensService.token).subscribe({ token ->
                val url = Uri.parse(route).buildUpon()
                // A token "abc" adds short_lived_token=abc alongside any query parameters the
                // route already has. An empty token leaves the route unchanged.
                if (!TextUtils.isEmpty(token.token)) {
                    url.appendQueryParameter("short_lived_token", token.token)
                }
                view.openURL(url.toString(), true)
            }, { view.onError(it) }))
        }
    }

    override fun getDebugInfo(): String {
        // Every entry, including the last one, is followed by the "\n---\n" separator. The user
        // and community values are read through the blocking getters on the calling thread.
        return "user_id: " + usersService.currentUserBlocking.id + "\n---\n" +
            "community_id: " + communitiesService.currentCommunityBlocking.id + "\n---\n" +
            "device_id: " + preferences.getDeviceId() + "\n---\n" +
            "firebase_token: " + preferences.firebaseToken + "\n---\n" +
            "app_version: 1.50.24" + "\n---\n" +
            "os_version: " + "Android " + Build.VERSION.RELEASE + "\n---\n"
    }
}
