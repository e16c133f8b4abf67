/*
 * Links and unlinks the current user's provider accounts through ProviderAccountsApi and returns
 * its streams unchanged. The provider string is sent as given.
 */
package com.pelbetra.base.services;

import com.pelbetra.base.models.ProviderAccount;
import com.pelbetra.base.network.apis.ProviderAccountsApi;

import io.reactivex.Observable;

/**
 * The social accounts (Facebook, Twitter) linked to the current user.
 */
public class ProviderAccountsService {
    private final ProviderAccountsApi providerAccountsApi;

    public ProviderAccountsService(ProviderAccountsApi providerAccountsApi) {
        this.providerAccountsApi = providerAccountsApi;
    }

    /**
     * providerId is the user's id at the provider; Twitter also sends its token secret.
     */
    public Observable<ProviderAccount> create(String provider, String providerId, String authToken, String secret) {
        return providerAccountsApi.create(provider, providerId, authToken, secret);
    }

    public Observable<ProviderAccount> delete(String id) {
        // delete takes a single id, not the provider and providerId pair that create takes.
        return providerAccountsApi.delete(id);
    }
}
