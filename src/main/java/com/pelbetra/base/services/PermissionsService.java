/*
 * Holds the current user's permission set in memory and answers permission checks against it.
 * syncObservable first loads the cached set from preferences and then subscribes to the remote
 * set. updatePermissionSet stores and broadcasts the remote set only when its updatedAt differs
 * from the cached one. Before a new remote fetch is stored in the single disposable field, the
 * previous one is passed to RxUtils.dispose.
 */
package com.pelbetra.base.services;

import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.models.Permission;
import com.pelbetra.base.models.PermissionSet;
import com.pelbetra.base.models.User;
import com.pelbetra.base.network.ApplicationEvent;
import com.pelbetra.base.utils.HRN;
import com.pelbetra.base.utils.RxUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import timber.log.Timber;

@SuppressWarnings({ "FieldCanBeLocal", "WeakerAccess" })
public class PermissionsService {

  private static final String TAG = "PermissionsService";

  private final PermissionSetsService permissionSetsService;
  private final Preferences preferences;

  protected PermissionSet permissionSet;
  protected Disposable disposable;

  public PermissionsService(
    PermissionSetsService permissionSetsService,
    Preferences preferences
  ) {
    this.permissionSetsService = permissionSetsService;
    this.preferences = preferences;
  }

  public boolean can(String action, HRN hrn) {
    return can(action, hrn, null);
  }

  public boolean can(String action, HRN hrn, Object resource) {
    // Without a permission set nothing is allowed.
    if (permissionSet == null) {
      return false;
    }

    boolean result = false;
    // One matching permission is enough to allow the action. An empty permission list yields
    // false.
    for (Permission p : permissionSet.getPermissions()) {
      if (p.matches(action, hrn, resource)) {
        result = true;
        break;
      }
    }
    Timber.tag(TAG)
      .d("Checking permission. result=%1$b action=%2$s hrn=%3$s resource=%4$s",
        result, action, hrn.toString(), String.valueOf(resource));
    return result;
  }

  public void sync(User user) {
    // The Boolean stream is subscribed without handlers, so only the side effects on the fields
    // matter.
    syncObservable(user).observeOn(AndroidSchedulers.mainThread()).subscribe();
  }

  public Observable<Boolean> syncObservable(User user) {
    // The emitter never calls onComplete. It emits true after a remote set is handled and false
    // when the fetch fails.
    return Observable
      .create(pub -> {
        // Try and set our permission set from preferences to get the cached values.
        this.permissionSet = preferences.getPermissionSet(user.getId());
        // Set the updated permissionSet if one is returned from the API.
        RxUtils.dispose(this.disposable);
        this.disposable = permissionSetsService.permissionSet()
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(permissionSet -> {
              updatePermissionSet(user.id, permissionSet);
              // true is emitted even when updatePermissionSet skips the write because the
              // timestamps match.
              pub.onNext(true);
            },
            error -> pub.onNext(false));
      });
  }

  public void updatePermissionSet(String userId, PermissionSet permissionSet) {
    // Only update the permission set if the timestamps are different.
    PermissionSet cachedSet = preferences.getPermissionSet(userId);
    // With no cached set the remote one is always taken. With equal updatedAt values nothing
    // changes, including the in-memory field.
    if ((cachedSet == null) ||
        !permissionSet.getUpdatedAt().equals(cachedSet.getUpdatedAt())) {
      preferences.setPermissionSet(userId, permissionSet);
      this.permissionSet = permissionSet;
      PotatoApplication.stream
              .accept(new ApplicationEvent<>(ApplicationEvent.Key.CHANGED_PERMISSION_SET));
      Timber.tag(TAG).d("Updated permissions.");
    }
  }

}
