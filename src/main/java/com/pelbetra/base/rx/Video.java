/*
 * Starts CameraActivity in video mode and turns its result into a one-shot Observable<File>. get
 * stores the application context at once, but the emitter and a new cache-dir target file are set
 * only on subscription, when the weakly held activity or fragment starts the camera. The host must
 * forward onActivityResult to Video.onActivityResult, which ends the pending emitter and then
 * clears the static fields.
 */
package com.pelbetra.base.rx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.pelbetra.base.activities.CameraActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Records a single video with the in-app camera. As with Camera, only one recording can be
 * pending at a time because the emitter, target file and context are static; a second get()
 * subscription replaces the first one's emitter.
 */
public class Video {
    /**
     * Must not clash with other request codes the host uses, or their results would be taken for a
     * recording.
     */
    private static final int REQUEST_CODE = 3001;
    private static Context context;
    private static ObservableEmitter<File> subscriber;
    private static File file;

    /**
     * Returns true only when a pending recording finished with RESULT_OK, and every path resets
     * the static state so a later result cannot reach an old subscriber.
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (subscriber != null && !subscriber.isDisposed()) {
            // A cancelled recording, or a result for any other request code, fails the pending
            // subscriber with an error.
            if (requestCode == Video.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                subscriber.onNext(file);
                subscriber.onComplete();
                clearReferences();
                return true;
            } else {
                subscriber.onError(new Throwable("Activity Result Canceled - Video"));
            }
        }
        // Reached after an error or when no live subscriber exists, so a stale result never finds
        // an emitter.
        clearReferences();
        return false;
    }

    /**
     * Gets a single video file from the camera
     */
    public static Observable<File> get(final Activity activity) {
        final WeakReference<Activity> activityRef = new WeakReference<>(activity);
        context = activity.getApplicationContext();

        return Observable.<File>create(subscriber -> {
            Video.subscriber = subscriber;
            // Named after the current time in milliseconds; for example, 123456 gives 123456.mp4.
            file = new File(context.getCacheDir(), generateFileName());

            Activity robustActivity = activityRef.get(); // Use weak reference to prevent memory leaks

            // If the activity has been collected, nothing starts and the subscriber gets no
            // result.
            if (robustActivity != null) {
                robustActivity.startActivityForResult(getIntent(), REQUEST_CODE);
            }
        });
    }

    /**
     * Gets a single video file from the camera
     */
    public static Observable<File> get(final Fragment fragment) {
        final WeakReference<Fragment> fragmentRef = new WeakReference<>(fragment);
        // getActivity is read when get is called, so a detached fragment throws a
        // NullPointerException here, outside the Observable.
        context = fragment.getActivity().getApplicationContext();

        return Observable.<File>create(subscriber -> {
            Video.subscriber = subscriber;
            file = new File(context.getCacheDir(), generateFileName());

            Fragment robustFragment = fragmentRef.get(); // Use weak reference to prevent memory leaks

            if (robustFragment != null) {
                robustFragment.startActivityForResult(getIntent(), REQUEST_CODE);
            }
        });
    }

    private static Intent getIntent() {
        return new CameraActivity.IntentBuilder(context)
                       .toFile(file)
                       .captureType(CameraActivity.CaptureType.VIDEO)
                       .build();
    }

    private static String generateFileName() {
        long time = System.currentTimeMillis();
        return time + ".mp4";
    }

    private static void clearReferences() {
        context = null;
        subscriber = null;
        file = null;
    }
}
