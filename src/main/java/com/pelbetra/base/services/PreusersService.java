/*
 * Wraps the preuser endpoints and hands each call an Authorization value from getAuthorization.
 * That value uses the caller's token when one is given and the root client token from TokenService
 * otherwise. createPreuser and updatePreuser add the device id to the caller's params map before
 * sending, so that map is changed in place. updatePreuserCustomFields builds multipart form parts
 * instead, expanding array values into repeated key[] parts. confirmPreuser is the only call sent
 * with no Authorization value.
 */
package com.pelbetra.base.services;

import com.pelbetra.base.models.AccessToken;
import com.pelbetra.base.models.Available;
import com.pelbetra.base.models.Preuser;
import com.pelbetra.base.network.apis.PreusersApi;
import com.pelbetra.base.utils.NetworkUtils;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Response;

public class PreusersService {

    private final PreusersApi preusersApi;
    private final TokenService tokenService;

    public PreusersService(
            PreusersApi preusersApi,
            TokenService tokenService
    ) {
        this.preusersApi = preusersApi;
        this.tokenService = tokenService;
    }

    public Flowable<Preuser> getPreuser(AccessToken accessToken, String id, String deviceId) {
        return preusersApi.getPreuser(getAuthorization(accessToken), id, deviceId);
    }

    /**
     * The Retrofit Response wrapper gives access to the HTTP status and headers as well as the
     * body.
     */
    public Flowable<Response<Preuser>> createPreuser(AccessToken accessToken,
                                                     Map<String, String> params, String deviceId) {
        // params is written to directly, so the caller sees the added device id. An unmodifiable
        // map would throw UnsupportedOperationException here.
        params.put("preuser[device_id]", deviceId);
        return preusersApi.createPreuser(getAuthorization(accessToken), params);
    }

    public Flowable<Response<Preuser>> createPreuserFacebook(AccessToken accessToken,
                                                             String facebookToken, Map<String, String> params) {
        return preusersApi.createPreuserFacebook(getAuthorization(accessToken), facebookToken,
                params);
    }

    public Flowable<Response<Preuser>> createPreuserTwitter(AccessToken accessToken,
                                                            String twitterProvider, String twitterCredentials, Map<String, String> params) {
        return preusersApi.createPreuserTwitter(getAuthorization(accessToken),
                twitterProvider, twitterCredentials, params);
    }

    public Flowable<Preuser> updatePreuser(AccessToken accessToken, String id,
                                      Map<String, String> values, String deviceId) {
        values.put("preuser[device_id]", deviceId);
        return preusersApi.updatePreuser(getAuthorization(accessToken), id, values);
    }

    public Flowable<Preuser> updatePreuserCustomFields(AccessToken accessToken, String version, String id,
                                                  Map<String, Object> values, String deviceId) {
        List<MultipartBody.Part> parts = new LinkedList<>();
        // The device id part always comes first, even when values is null or empty.
        parts.add(MultipartBody.Part.createFormData("preuser[device_id]", deviceId));
        if (values != null && !values.isEmpty()) {
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                // Array values are sent as repeated "key[]" parts.
                if (entry.getValue() instanceof Object[]) {
                    // For example, key "tags" with {"a", "b"} adds the parts tags[]=a and
                    // tags[]=b. Locale.US keeps the key format independent of the device locale.
                    Object[] values2 = (Object[]) entry.getValue();
                    for (Object value : values2) {
                        parts.add(MultipartBody.Part.createFormData(
                                String.format(Locale.US, "%s[]", entry.getKey()), value.toString()));
                    }
                } else {
                    // Other values are sent through toString, so numbers and booleans go as their
                    // text form.
                    parts.add(MultipartBody.Part.createFormData(
                            entry.getKey(), entry.getValue().toString()));
                }
            }
        }
        // The list is copied into an array, which is the type the API method takes.
        MultipartBody.Part[] partArray = new MultipartBody.Part[parts.size()];
        parts.toArray(partArray);
        return preusersApi.updatePreuserCustomFields(getAuthorization(accessToken), version, id, partArray);
    }

    public Flowable<Preuser> deletePreuser(AccessToken accessToken, String id,
                                           String deviceId) {
        return preusersApi.deletePreuser(getAuthorization(accessToken), id, deviceId);
    }

    public Flowable<Preuser> migratePreuser(AccessToken accessToken, String id, String deviceId) {
        return preusersApi.migratePreuser(getAuthorization(accessToken), id, deviceId);
    }

    public Flowable<Available> isUsernameAvailable(AccessToken accessToken, String userName, String deviceId) {
        return preusersApi.isUsernameAvailable(getAuthorization(accessToken), userName, deviceId);
    }

    public Flowable<Available> isEmailAvailable(AccessToken accessToken, String email, String deviceId) {
        return preusersApi.isEmailAvailable(getAuthorization(accessToken), email, deviceId);
    }

    public Flowable<String> confirmPreuser(String token) {
        return preusersApi.confirmPreuser(token);
    }

    public Completable resendEmail(AccessToken accessToken, String id, String deviceId) {
        return preusersApi.resendEmail(getAuthorization(accessToken), id, deviceId);
    }

    /**
     * A null token falls back to the root client token, so these calls are always sent with some
     * bearer value.
     */
    private String getAuthorization(AccessToken accessToken) {
        if (accessToken != null) {
            return NetworkUtils.getBearerAuthString(accessToken);
        } else {
            return NetworkUtils.getBearerAuthString(tokenService.getRootClientAccessToken());
        }
    }

}
