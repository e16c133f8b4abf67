/*
 * Declares the single Retrofit call that fetches the current user's permission set through the me
 * path.
 */
package com.pelbetra.base.network.apis;

import com.pelbetra.base.models.PermissionSet;

import io.reactivex.Observable;

import retrofit2.http.GET;

/**
 * Retrofit endpoint declarations for the current user's permission set.
 */
public interface PermissionSetsApi {

    @GET("api/v1/permission_sets/me")
    Observable<PermissionSet> permissionSet();
}
