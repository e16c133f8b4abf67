/*
 * Wires Cognito identity, S3 and transfer objects into a Dagger graph. Config feeds the
 * credentials provider, which signs the AmazonS3 client. That client backs one TransferUtility,
 * which both uploaders share along with the bucket name from Config. Every binding is @Singleton,
 * so within one component each link of this chain is built once and reused. The module's Context
 * is handed to both the credentials provider and the TransferUtility.
 */
package com.pelbetra.base.module;

import android.content.Context;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AnonymousAWSCredentials;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.cognitoidentity.AmazonCognitoIdentityClient;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.pelbetra.base.R;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.rx.AWSMediaUpload;
import com.pelbetra.base.rx.S3;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Builds the media upload chain: Cognito credentials, the S3 client signed with them, the
 * TransferUtility on top of that client, and the two uploaders that write to the configured bucket.
 * Needs the application Context, passed in the constructor.
 */
@dagger.Module
public class S3Module {

    private final Context context;

    public S3Module(Context context) {
        this.context = context;
    }

    /**
     * Unauthenticated Cognito identities from the configured pool (no role ARNs, so the enhanced
     * flow is used). The identity service is reached at the configured AWS endpoint.
     */
    @Provides
    @Singleton
    public CognitoCachingCredentialsProvider provideCredentialsProvider(Config config) {
        // AnonymousAWSCredentials lets this client call the identity service without already
        // holding AWS credentials, which it cannot have before an identity exists.
        AmazonCognitoIdentityClient identityClient =
                new AmazonCognitoIdentityClient(new AnonymousAWSCredentials(), new ClientConfiguration());
        // Regions.fromName throws IllegalArgumentException when the configured name matches no
        // known region, so a bad region setting fails the first time the credentials provider is
        // built.
        identityClient.setRegion(Region.getRegion(Regions.fromName(config.getAwsRegion())));
        identityClient.setEndpoint(config.getAwsEndpoint());
        // The first null is the account id; after the pool id come the unauthenticated role ARN,
        // the authenticated role ARN, the identity client and the STS client.
        return new CognitoCachingCredentialsProvider(context, null, config.getAwsIdentityPoolId(),
                null, null, identityClient, null);
    }

    /**
     * The endpoint is the same setting Config reads for the identity service; this method gets no
     * Config, so it reads the resource itself.
     */
    @Provides
    @Singleton
    public AmazonS3 provideAmazonS3(CognitoCachingCredentialsProvider credentialsProvider) {
        AmazonS3Client amazonS3 = new AmazonS3Client(credentialsProvider);
        amazonS3.setEndpoint(context.getString(R.string.config_aws_endpoint));
        return amazonS3;
    }

    @Provides
    @Singleton
    public TransferUtility provideTransferUtility(AmazonS3 amazonS3) {
        return TransferUtility.builder()
                .context(context)
                .s3Client(amazonS3)
                .build();
    }

    @Provides
    @Singleton
    public AWSMediaUpload AWSMediaUpload(Config config, TransferUtility transferUtility) {
        // AWSMediaUpload and S3 receive the same TransferUtility instance and the same bucket
        // name, so transfers started by either one go through a single utility.
        return new AWSMediaUpload(config.getS3Bucket(), transferUtility);
    }

    @Provides
    @Singleton
    public S3 provideS3(Config config, TransferUtility transferUtility) {
        return new S3(config.getS3Bucket(), transferUtility);
    }
}
