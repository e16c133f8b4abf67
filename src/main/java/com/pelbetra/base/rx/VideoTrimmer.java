/*
 * Wraps a trim screen, launched for a result, in an RxJava Observable that yields the chosen video
 * file. When subscribed, get() sends long videos, or any video when forced, to
 * VideoTrimmerActivity and emits any other path at once. The emitter and context are kept in
 * static fields until the host activity forwards its result to onActivityResult, which completes
 * or fails the stream and then clears them. Only one request is tracked at a time, because each
 * new subscription replaces the stored emitter.
 */
package com.pelbetra.base.rx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.pelbetra.base.activities.VideoTrimmerActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.File;
import java.lang.ref.WeakReference;

public class VideoTrimmer {

    private static final int REQUEST_CODE = 4001;
    /**
     * Twenty minutes in milliseconds: 20 * 60 * 1000 = 1,200,000. It is both the threshold for
     * opening the trimmer and the maximum length passed to it.
     */
    private static final int VIDEO_DURATION_LIMIT = 20 * 60 * 1_000;

    private static ObservableEmitter<File> subscriber;
    private static Context context;

    /**
     * Returns true only when a pending emitter receives a file for REQUEST_CODE with RESULT_OK, so
     * callers can tell whether the result was consumed. Any other result that arrives while the
     * emitter is live becomes an error on the stream.
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (subscriber != null && !subscriber.isDisposed()) {
            if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                final String destination = data.getData().toString();
                File video = new File(destination);
                subscriber.onNext(video);
                subscriber.onComplete();
                clearReferences();
                return true;
            } else {
                subscriber.onError(new Throwable("Activity Result Canceled - VideoTrimmer"));
            }
        }
        clearReferences();
        return false;
    }

    public static Observable<File> get(final Activity activity, final String path) {
        return get(activity, path, false);
    }

    protected static Observable<File> get(final Activity activity, final String path, final boolean force) {
        final WeakReference<Activity> weakReference = new WeakReference<>(activity);
        // getVideoLength reads metadata through this application context, which outlives the
        // activity.
        context = activity.getApplicationContext();

        return Observable.create(emitter -> {
            // Stored at subscription time rather than in get(), so onActivityResult completes the
            // most recently subscribed emitter.
            subscriber = emitter;
            final Activity strongActivity = weakReference.get();
            if (strongActivity != null && (getVideoLength(path) > VIDEO_DURATION_LIMIT || force)) {
                final Intent intent = new VideoTrimmerActivity.IntentBuilder(context)
                        .path(path)
                        .maxDuration(VIDEO_DURATION_LIMIT)
                        .build();
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                strongActivity.startActivityForResult(intent, REQUEST_CODE);
                strongActivity.overridePendingTransition(0, 0);
            } else {
                emitter.onNext(new File(path));
                emitter.onComplete();
                clearReferences();
            }
        });
    }

    /**
     * Returns the length of a video in milliseconds
     */
    private static int getVideoLength(final String file) {
        final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(context, Uri.parse(file));
        String length = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        if (length == null) length = "0"; // Default to 0 if null, int duration < limit
        try { retriever.release(); } catch (java.io.IOException ignored) { }
        return Integer.parseInt(length);
    }

    private static void clearReferences () {
        context = null;
        subscriber = null;
    }
}
