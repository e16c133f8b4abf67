/*
 * Reports an S3 TransferUtility transfer to an RxJava emitter. Registered as the transfer's
 * listener, it emits an s3 scheme URI built from s3.bucket and s3.getKey(key) on COMPLETED and
 * then completes. FAILED or a reported exception ends the stream with an error, and progress is
 * only logged.
 */
package com.pelbetra.base.rx;

import android.net.Uri;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;

import io.reactivex.ObservableEmitter;

import java.io.IOException;

import timber.log.Timber;

class S3TransferListener implements TransferListener {
    final S3 s3;
    final String key;
    /**
     * Raw type, so onNext accepts any object; the URI is sent as a String.
     */
    final ObservableEmitter emitter;

    S3TransferListener(final S3 s3, final String key, final ObservableEmitter emitter) {
        this.s3 = s3;
        this.key = key;
        this.emitter = emitter;
    }

    /**
     * Only COMPLETED and FAILED end the stream; every other state is logged and ignored.
     */
    public void onStateChanged(int id, TransferState state) {
        Timber.tag("S3").d("onStateChanged. id=%d state=%s", id, state.toString());
        switch (state) {
            case COMPLETED:
                try {
                    // appendEncodedPath takes the key text as already encoded, so its slashes
                    // become path separators and nothing is escaped again.
                    Uri.Builder builder = new Uri.Builder().scheme("s3").authority(s3.bucket).appendEncodedPath(s3.getKey(key));
                    emitter.onNext(builder.toString());
                    emitter.onComplete();
                } catch (Exception ex) {
                    emitter.onError(ex);
                }
                break;
            case FAILED:
                // There is no break here, but FAILED is the last case, so nothing falls through.
                emitter.onError(new IOException("Could not upload."));
        }

    }

    public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
        Timber.tag("S3").d("onProgressChanged. id=%d bytesCurrent=%d bytesTotal=%d", id, bytesCurrent, bytesTotal);
    }

    public void onError(int id, Exception ex) {
        Timber.tag("S3").e(ex);
        // An error after the stream has already ended, for example after FAILED, goes to the
        // global RxJava error handler.
        emitter.onError(ex);
    }
}
