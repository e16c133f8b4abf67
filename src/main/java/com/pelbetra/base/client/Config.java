/*
 * Reads every setting from string resources once, in the constructor, and keeps them in final
 * fields, so other values need a new instance. The getters return the values as stored. A few
 * derive a result instead: the Basic auth pair, and whether Twitter and Facebook sign-in can be
 * offered.
 */
package com.pelbetra.base.client;

import android.content.Context;

import com.pelbetra.base.R;
import com.pelbetra.base.utils.TextUtils;

/**
 * Build-time settings of the app, read once from the config string resources: the API base URL,
 * the app client's credentials and the social login keys. An empty key means that login is not
 * configured.
 */
public class Config {

    /**
     * All fields are final: set once from resources and never changed.
     */
    private final String baseUrl;
    private final String clientId;
    private final String clientSecret;
    private final String twitterConsumerKey;
    private final String twitterSecretKey;
    private final String facebookAppId;
    private final boolean facebookLogin;
    private final String awsEndpoint;
    private final String awsRegion;
    private final String awsIdentityPoolId;
    private final String s3Bucket;
    private final String giphyBaseUrl;
    private final String giphyApiKey;

    /**
     * Needs the Context only for resource lookups; the values stay fixed for the life of the
     * object.
     */
    public Config(Context context) {
        this.baseUrl = context.getString(R.string.config_base_url);
        this.clientId = context.getString(R.string.config_client_id);
        this.clientSecret = context.getString(R.string.config_client_secret);
        this.twitterConsumerKey = context.getString(R.string.config_twitter_consumer_key);
        this.twitterSecretKey = context.getString(R.string.config_twitter_secret_key);
        this.facebookAppId = context.getString(R.string.config_facebook_app_id);
        // parseBoolean gives true only for "true" in any letter case. An empty or misspelled value
        // turns Facebook login off.
        this.facebookLogin = Boolean.parseBoolean(context.getString(R.string.config_facebook_login));
        this.awsEndpoint = context.getString(R.string.config_aws_endpoint);
        this.awsRegion = context.getString(R.string.config_aws_region);
        this.awsIdentityPoolId = context.getString(R.string.config_aws_identity_pool_id);
        this.s3Bucket = context.getString(R.string.config_s3_bucket);
        this.giphyBaseUrl = context.getString(R.string.config_giphy_base_url);
        this.giphyApiKey = context.getString(R.string.config_giphy_api_key);
    }

    /**
     * Retrofit needs the trailing slash, so the setting keeps it.
     */
    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * The app client's credentials as "id:secret", the form a Basic auth header encodes.
     */
    public String getAuthorization() {
        // For id abc and secret xyz this gives "abc:xyz", still without Base64 encoding.
        return clientId + ":" + clientSecret;
    }

    public String getTwitterConsumerKey() {
        return twitterConsumerKey;
    }

    public String getTwitterSecretKey() {
        return twitterSecretKey;
    }

    public boolean isTwitterConfigured() {
        // Both keys are needed; a consumer key with an empty secret still counts as not
        // configured.
        return !TextUtils.isEmpty(twitterConsumerKey) && !TextUtils.isEmpty(twitterSecretKey);
    }

    public boolean isFacebookConfigured() {
        return !TextUtils.isEmpty(facebookAppId);
    }

    /**
     * Facebook may be configured for linking accounts while its login button stays hidden.
     */
    public boolean useFacebookLogin() {
        // For example, an app id with the login flag set to "false" gives false here while
        // isFacebookConfigured stays true.
        return isFacebookConfigured() && facebookLogin;
    }

    /**
     * Where the media upload chain talks to: the Cognito identity service and S3.
     */
    public String getAwsEndpoint() {
        return awsEndpoint;
    }

    public String getAwsRegion() {
        return awsRegion;
    }

    public String getAwsIdentityPoolId() {
        return awsIdentityPoolId;
    }

    public String getS3Bucket() {
        return s3Bucket;
    }

    /**
     * The GIF search API; the paths are appended to it, so it keeps the trailing slash.
     */
    public String getGiphyBaseUrl() {
        return giphyBaseUrl;
    }

    public String getGiphyApiKey() {
        return giphyApiKey;
    }
}
