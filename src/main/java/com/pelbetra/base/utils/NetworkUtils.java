/*
 * Builds HTTP Authorization header values and turns unsuccessful Retrofit responses into
 * HttpExceptions for Rx error handling.
 */
package com.pelbetra.base.utils;

import android.util.Base64;

import com.pelbetra.base.models.AccessToken;

import java.nio.charset.StandardCharsets;

import retrofit2.HttpException;
import retrofit2.Response;

public final class NetworkUtils {

    private NetworkUtils() {
        throw new AssertionError("Cannot instantiate");
    }

    /**
     * The Authorization header value for a token: "Bearer " followed by the access token string.
     */
    public static String getBearerAuthString(AccessToken token) {
        return getBearerAuthString(token.getAccessToken());
    }

    /**
     * The Authorization header value for an access token string: "Bearer " followed by it.
     */
    public static String getBearerAuthString(String accessToken) {
        return "Bearer " + accessToken;
    }

    /**
     * The Authorization header value for client credentials given as "id:secret": "Basic "
     * followed by their Base64 (no line wrap).
     */
    public static String getBasicAuthString(String credentials) {
        // NO_WRAP matters because the default encoding adds line breaks, which a header value
        // cannot contain; the credentials are taken as UTF-8 bytes.
        return "Basic " + Base64.encodeToString(credentials.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * Passes a successful (2xx) response through and turns any other into an HttpException, so
     * that it reaches the error consumer of the stream.
     */
    public static <T> Response<T> captureResponse(Response<T> response) throws HttpException {
        if (!response.isSuccessful()) {
            // isSuccessful means a status of 200 to 299. The exception holds the response, so its
            // status code and error body stay reachable.
            throw new HttpException(response);
        }
        return response;
    }
}
