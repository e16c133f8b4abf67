/*
 * Registers this device's Firebase token with the auth API for each user from
 * usersService.getMyUsers() and records a per-user synced flag in preferences. sync runs only when
 * both a non-empty access token and a Firebase token are stored. It skips users already marked
 * synced unless forced. deleteCurrentPushToken deletes the token through the auth API and clears
 * the current user's flag on success.
 */
package com.pelbetra.base.services;

import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.models.AccessToken;
import com.pelbetra.base.models.User;
import com.pelbetra.base.network.apis.AuthApi;
import com.pelbetra.base.utils.TextUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Set;

public class PushTokensService {

  private final AuthApi authApi;
  private final TokenService tokenService;
  private final UsersService usersService;
  private final Preferences preferences;

  public PushTokensService(
    AuthApi authApi,
    TokenService tokenService,
    UsersService usersService,
    Preferences preferences
  ) {
    this.authApi = authApi;
    this.tokenService = tokenService;
    this.usersService = usersService;
    this.preferences = preferences;
  }

  /**
   * synchronized covers only the setup up to subscribe. The network calls run later on other
   * threads, after the lock is released.
   */
  public synchronized void sync(final boolean forceAll) {
    AccessToken currentAccessToken = tokenService.getCurrentUserAccessToken();
    String token = preferences.getFirebaseToken();
    String deviceId = preferences.getDeviceId();
    // Bail out early if the current Firebase token and access tokens are not available.
    if (currentAccessToken == null || TextUtils.isEmpty(currentAccessToken.getAccessToken())) {
      return;
    }

    if (TextUtils.isEmpty(token)) {
      return;
    }

    // The synced set is read once here, so users marked synced during this run are not checked
    // again.
    Set<String> firebaseSynced = preferences.getFirebaseSynced();
    usersService.getMyUsers()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .flatMap(Flowable::fromIterable)
      .filter(user -> emitUserUnlessSkipped(firebaseSynced, forceAll, user))
      .subscribe(user -> authApi
        .createPushToken(token, deviceId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(pushToken -> preferences.setFirebaseSynced(user.getId(), true), throwable -> { }),
        throwable -> { });
  }

  private boolean emitUserUnlessSkipped(Set<String> firebaseSynced, boolean forceAdd, User user) {
    boolean isSynced = firebaseSynced.contains(user.getId());
    // If we've forced a sync we always want to create push tokens.
    // Otherwise, only create a token for the user if we haven't already.
    return forceAdd || !isSynced;
  }

  public synchronized void sync() {
    sync(false);
  }

  public void deleteCurrentPushToken() {
    String id = preferences.getCurrentUserId();
    String firebaseToken = preferences.getFirebaseToken();

    // The flag is cleared for the user who was current when this was called, even if the current
    // user changes before the request finishes.
    authApi.deletePushToken("X-Lantenia-No-Kick", firebaseToken)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(token -> preferences.setFirebaseSynced(id, false), throwable -> { });
  }
}
