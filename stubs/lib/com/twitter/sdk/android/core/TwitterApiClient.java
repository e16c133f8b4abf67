/*
 * Stand-in for the Twitter Kit's TwitterApiClient (twitter-core is served by no registry): no
 * Twitter service here, so the account service's calls fail through the callback.
 */
package com.twitter.sdk.android.core;

import com.twitter.sdk.android.core.models.User;
import com.twitter.sdk.android.core.services.AccountService;

import java.io.IOException;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Response;

public class TwitterApiClient {
    /**
     * The three arguments are ignored and each call gets a new failing Call, where Twitter Kit
     * would send them to the server.
     */
    private final AccountService accountService =
            (includeEntities, skipStatus, includeEmail) -> new UnavailableCall<>();

    public AccountService getAccountService() {
        return accountService;
    }

    /**
     * A call that never reaches a server: execute throws and enqueue reports onFailure.
     */
    static class UnavailableCall<T> implements Call<T> {
        private static final String MESSAGE = "No Twitter service is available";

        private boolean executed;
        private boolean canceled;

        @Override
        public Response<T> execute() throws IOException {
            executed = true;
            throw new IOException(MESSAGE);
        }

        @Override
        public void enqueue(retrofit2.Callback<T> callback) {
            executed = true;
            callback.onFailure(this, new IOException(MESSAGE));
        }

        @Override
        public boolean isExecuted() {
            return executed;
        }

        @Override
        public void cancel() {
            canceled = true;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public Call<T> clone() {
            return new UnavailableCall<>();
        }

        @Override
        public Request request() {
            return new Request.Builder().url("http://127.0.0.1/").build();
        }

        @Override
        public Timeout timeout() {
            return Timeout.NONE;
        }
    }
}
