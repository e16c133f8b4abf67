package com.pelbetra.base.network.apis;

import com.pelbetra.base.models.AccessToken;
import com.pelbetra.base.models.Credentials;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit endpoint declarations for OAuth token grants and push tokens.
 */
public interface AuthApi {

    // Token grants. Every grant posts to oauth/token and names its grant type in the query; the
    // Authorization header carries the client's Basic credentials.

    @POST("oauth/token?grant_type=client_credentials")
    Flowable<AccessToken> clientCredentials(@Header("Authorization") String authorization);

    /**
     * Username and password travel as a JSON body.
     */
    @POST("oauth/token?grant_type=password")
    Observable<AccessToken> authenticate(@Header("Authorization") String authorization, @Body Credentials credentials);

    /**
     * The Facebook access token travels as a header for the server to verify.
     */
    @POST("oauth/token?grant_type=facebook")
    Observable<AccessToken> authenticateFacebook(@Header("Authorization") String authorization, @Header("X-Facebook-Token") String facebookToken);

    /**
     * Twitter's OAuth Echo headers are forwarded for the server to verify the user with Twitter.
     */
    @POST("oauth/token?grant_type=twitter")
    Observable<AccessToken> authenticateTwitter(@Header("Authorization") String authorization, @Header("X-Auth-Service-Provider") String provider, @Header("X-Verify-Credentials-Authorization") String credentials);

    /**
     * Staff sign-in with an access code issued by the server.
     */
    @FormUrlEncoded
    @POST("oauth/token?grant_type=access_code")
    Observable<AccessToken> authenticateAs(@Header("Authorization") String authorization, @Field("access_code") String accessCode);

    // Push tokens. Both are sent with the current user's token, which the interceptor adds.

    /**
     * The response body is not read.
     */
    @FormUrlEncoded
    @POST("api/v1/push_tokens")
    Flowable<ResponseBody> createPushToken(@Field("push_token[token]") String token, @Field("push_token[device_id]") String deviceId);

    /**
     * Any non-null value sets the no-kick header, so a 401 here does not sign the user out.
     */
    @DELETE("api/v1/push_tokens/{token}")
    Flowable<ResponseBody> deletePushToken(@Header("X-Lantenia-No-Kick") String noKick, @Path("token") String token);
}
