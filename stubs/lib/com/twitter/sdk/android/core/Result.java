/*
 * Stand-in for the Twitter Kit's Result (twitter-core is served by no registry): the data of a
 * successful call and the response it came in.
 */
package com.twitter.sdk.android.core;

import retrofit2.Response;

public class Result<T> {
    public final T data;
    public final Response response;

    public Result(T data, Response response) {
        this.data = data;
        this.response = response;
    }
}
