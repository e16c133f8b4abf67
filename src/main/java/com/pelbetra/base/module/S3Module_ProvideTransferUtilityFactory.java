/*
 * Makes S3Module.provideTransferUtility available to Dagger as a Factory. It pulls an AmazonS3
 * from its Provider on each get() and passes it to the module, which attaches the module's
 * Context.
 */
package com.pelbetra.base.module;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that builds a TransferUtility from the module and the AmazonS3 supplied by its
 * provider.
 */
public final class S3Module_ProvideTransferUtilityFactory implements Factory<TransferUtility> {
  private final S3Module module;

  private final Provider<AmazonS3> amazonS3Provider;

  public S3Module_ProvideTransferUtilityFactory(
      S3Module module,
      Provider<AmazonS3> amazonS3Provider) {
    this.module = module;
    this.amazonS3Provider = amazonS3Provider;
  }

  @Override
  public TransferUtility get() {
    // The AmazonS3 is fetched before the module method runs. So building a TransferUtility also
    // builds the S3 client, and through it the credentials provider, if their providers do not
    // cache.
    return provideTransferUtility(module, amazonS3Provider.get());
  }

  public static S3Module_ProvideTransferUtilityFactory create(
      S3Module module,
      Provider<AmazonS3> amazonS3Provider) {
    return new S3Module_ProvideTransferUtilityFactory(module, amazonS3Provider);
  }

  public static TransferUtility provideTransferUtility(S3Module instance, AmazonS3 amazonS3) {
    return Preconditions.checkNotNullFromProvides(instance.provideTransferUtility(amazonS3));
  }
}
