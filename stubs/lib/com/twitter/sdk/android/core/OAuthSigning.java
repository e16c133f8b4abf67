/*
 * Stand-in for the Twitter Kit's OAuthSigning (twitter-core is served by no registry): builds
 * the OAuth Echo headers (X-Auth-Service-Provider, X-Verify-Credentials-Authorization) that let
 * a server check a session against the verify_credentials endpoint. No Twitter service here: the
 * provider URL points at 127.0.0.1.
 */
package com.twitter.sdk.android.core;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class OAuthSigning {
    static final String VERIFY_CREDENTIALS_URL = "http://127.0.0.1/1.1/account/verify_credentials.json";

    private static final String HEADER_AUTH_SERVICE_PROVIDER = "X-Auth-Service-Provider";
    private static final String HEADER_AUTH_CREDENTIALS = "X-Verify-Credentials-Authorization";

    private final TwitterAuthConfig authConfig;
    private final TwitterAuthToken authToken;

    public OAuthSigning(TwitterAuthConfig authConfig, TwitterAuthToken authToken) {
        this.authConfig = authConfig;
        this.authToken = authToken;
    }

    public Map<String, String> getOAuthEchoHeadersForVerifyCredentials() {
        final Map<String, String> headers = new HashMap<>(2);
        headers.put(HEADER_AUTH_SERVICE_PROVIDER, VERIFY_CREDENTIALS_URL);
        headers.put(HEADER_AUTH_CREDENTIALS, getAuthorizationHeader("GET", VERIFY_CREDENTIALS_URL));
        return headers;
    }

    /**
     * An OAuth 1.0a HMAC-SHA1 Authorization header for a request without parameters.
     */
    String getAuthorizationHeader(String method, String url) {
        final byte[] nonceBytes = new byte[16];
        new SecureRandom().nextBytes(nonceBytes);
        final StringBuilder nonce = new StringBuilder();
        for (byte b : nonceBytes) {
            nonce.append(String.format("%02x", b));
        }

        // Only the oauth_ fields are signed: unlike Twitter Kit, no request parameters can be
        // passed in, so query or form parameters never enter the signature.
        final TreeMap<String, String> params = new TreeMap<>();
        params.put("oauth_consumer_key", authConfig.getConsumerKey());
        params.put("oauth_nonce", nonce.toString());
        params.put("oauth_signature_method", "HMAC-SHA1");
        params.put("oauth_timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("oauth_token", authToken.token);
        params.put("oauth_version", "1.0");

        final StringBuilder paramString = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (paramString.length() > 0) paramString.append('&');
            paramString.append(percentEncode(param.getKey())).append('=').append(percentEncode(param.getValue()));
        }
        final String baseString = method.toUpperCase() + '&' + percentEncode(url) + '&'
                + percentEncode(paramString.toString());
        final String key = percentEncode(authConfig.getConsumerSecret()) + '&' + percentEncode(authToken.secret);
        params.put("oauth_signature", sign(key, baseString));

        final StringBuilder header = new StringBuilder("OAuth ");
        boolean first = true;
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (!first) header.append(", ");
            header.append(percentEncode(param.getKey())).append("=\"").append(percentEncode(param.getValue())).append('"');
            first = false;
        }
        return header.toString();
    }

    private static String sign(String key, String baseString) {
        try {
            final Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA1"));
            return Base64.encodeToString(mac.doFinal(baseString.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (GeneralSecurityException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String percentEncode(String value) {
        if (value == null) return "";
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
