/*
 * Creates, updates and reads onboarding precommunities, and checks slug availability, through
 * PrecommunitiesApi. Each call builds its Authorization value from the root client token held by
 * TokenService. That token must therefore be stored under the root community id before any call
 * here. Create and update put the device id into the form map, while the read and the slug check
 * pass it as a separate argument.
 */
package com.pelbetra.base.services;

import com.pelbetra.base.models.Available;
import com.pelbetra.base.models.Precommunity;
import com.pelbetra.base.network.apis.PrecommunitiesApi;
import com.pelbetra.base.utils.NetworkUtils;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * Precommunities, the drafts of communities made during onboarding. No user exists yet, so every
 * call carries the root client token; the device id ties the draft to this device.
 */
public class PrecommunitiesService {

    private final PrecommunitiesApi precommunitiesApi;
    private final TokenService tokenService;

    public PrecommunitiesService(
            PrecommunitiesApi precommunitiesApi,
            TokenService tokenService
    ) {
        this.precommunitiesApi = precommunitiesApi;
        this.tokenService = tokenService;
    }

    public Flowable<Precommunity> createPrecommunity(Map<String, String> params, String deviceId) {
        // The caller's map is modified in place; the device id is added to it.
        params.put("precommunity[device_id]", deviceId);
        return precommunitiesApi.createPrecommunity(getAuthorization(), params);
    }

    public Flowable<Precommunity> updatePrecommunity(String id, Map<String, String> params, String deviceId) {
        // Like createPrecommunity, this writes into the caller's map, so the map must be mutable.
        // Any device_id entry already in it is replaced.
        params.put("precommunity[device_id]", deviceId);
        return precommunitiesApi.updatePrecommunity(getAuthorization(), id, params);
    }

    public Flowable<Precommunity> getPrecommunity(String id, String deviceId) {
        return precommunitiesApi.getPrecommunity(getAuthorization(), id, deviceId);
    }

    public Flowable<Available> isSlugAvailable(String slug, String deviceId) {
        return precommunitiesApi.isSlugAvailable(getAuthorization(), slug, deviceId);
    }

    private String getAuthorization() {
        // The token is read on each call rather than kept in a field, so a root token stored after
        // construction is picked up.
        return NetworkUtils.getBearerAuthString(tokenService.getRootClientAccessToken());
    }
}
