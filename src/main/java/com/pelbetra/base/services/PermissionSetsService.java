/*
 * Fetches the current user's permission set from PermissionSetsApi and returns it unchanged; this
 * class keeps no copy of it.
 */
package com.pelbetra.base.services;

import com.pelbetra.base.models.PermissionSet;
import com.pelbetra.base.network.apis.PermissionSetsApi;

import io.reactivex.Observable;

/**
 * The current user's permission set, as the server grants it. PermissionsService caches it.
 */
public class PermissionSetsService {
    private final PermissionSetsApi permissionSetsApi;

    public PermissionSetsService(PermissionSetsApi permissionSetsApi) {
        this.permissionSetsApi = permissionSetsApi;
    }

    public Observable<PermissionSet> permissionSet() {
        return permissionSetsApi.permissionSet();
    }
}
