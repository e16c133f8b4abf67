/*
 * Stand-in for the Twitter Kit's services.AccountService (twitter-core is served by no
 * registry): the account/verify_credentials call.
 */
package com.twitter.sdk.android.core.services;

import com.twitter.sdk.android.core.models.User;

import retrofit2.Call;

public interface AccountService {
    Call<User> verifyCredentials(Boolean includeEntities, Boolean skipStatus, Boolean includeEmail);
}
