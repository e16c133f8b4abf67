/*
 * Each subscription to upload picks a random UUID key and reads the file's MIME type. It then
 * starts a TransferUtility upload to the bucket under the prefixed key. The returned
 * TransferObserver gets an S3TransferListener built from this instance, the unprefixed key and the
 * emitter, so signalling the emitter is left to that listener.
 */
package com.pelbetra.base.rx;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.pelbetra.base.utils.FileUtils;

import io.reactivex.Observable;

import java.io.File;
import java.util.UUID;

/**
 * Uploads files to an S3 bucket under the "uploads/" prefix and emits the resulting s3:// URI.
 */
@Deprecated
public class S3 {
    private static final String TAG = "S3";
    String bucket;
    private TransferUtility transferUtility;

    public S3(String bucket, TransferUtility transferUtility) {
        this.bucket = bucket;
        this.transferUtility = transferUtility;
    }

    public Observable<String> upload(final File data) {
        return Observable.create(emitter -> {
            // A new key is made per subscription, so subscribing twice starts two uploads under
            // different keys.
            String key = UUID.randomUUID().toString();
            String mime = FileUtils.getMimeType(data);

            TransferObserver upload = getTransferObserver(key, data, mime);
            upload.setTransferListener(new S3TransferListener(this, key, emitter));
        });
    }

    private TransferObserver getTransferObserver(String key, File data, String mime) {
        final ObjectMetadata metadata = new ObjectMetadata();
        // The file's MIME type is stored as the object's content type.
        metadata.setContentType(mime);

        return transferUtility.upload(bucket, getKey(key), data, metadata);
    }

    final String getKey(String key) {
        // For example, key "abc" becomes "uploads/abc".
        return "uploads/" + key;
    }
}
