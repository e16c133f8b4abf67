/*
 * Turns a photo taken by CameraActivity into an Observable that emits the captured File. Each get
 * call stores the application context. On subscription, the emitter and a new cache-directory file
 * go into static fields, and CameraActivity is started for a result. The host must forward its
 * onActivityResult to Camera.onActivityResult, which signals the emitter and then clears all
 * static state. Since that state is static, only one capture can be pending: a later subscription
 * replaces the emitter and file.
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

public class Camera {
    private static final int REQUEST_CODE = 3000;
    private static Context context;
    private static ObservableEmitter<File> subscriber;
    private static File file;

    /**
     * Returns true only when a live emitter gets RESULT_OK under this request code. With a live
     * emitter, any other request or result code ends it with an error. References are cleared on
     * every path.
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (subscriber != null && !subscriber.isDisposed()) {
            if (requestCode == Camera.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                subscriber.onNext(file);
                subscriber.onComplete();
                clearReferences();
                return true;
            } else {
                subscriber.onError(new Throwable("Activity Result Canceled - Camera"));
            }
        }
        clearReferences();
        return false;
    }

    /**
     * Gets a single file from the camera
     * @param activity
     * @return
     */
    public static Observable<File> get(final Activity activity) {
        final WeakReference<Activity> activityRef = new WeakReference<>(activity);
        // Set when get is called, not on subscription, because the create block and getIntent both
        // read it.
        context = activity.getApplicationContext();

        return Observable.<File>create(subscriber -> {
            Camera.subscriber = subscriber;
            // Named from the current millisecond count, so a time of 1234 gives "1234.jpg" in the
            // cache directory.
            file = new File(context.getCacheDir(), generateFileName());

            Activity robustActivity = activityRef.get(); // Use weak reference to prevent memory leaks

            // If the activity has been collected, nothing is started and the emitter never
            // receives a signal.
            if (robustActivity != null) {
                robustActivity.startActivityForResult(getIntent(), REQUEST_CODE);
            }
        });
    }

    /**
     * Gets a single file from the camera
     * @param fragment
     * @return
     */
    public static Observable<File> get(final Fragment fragment) {
        final WeakReference<Fragment> fragmentRef = new WeakReference<>(fragment);
        // The fragment must be attached to an activity when get is called, or getActivity() is
        // null here.
        context = fragment.getActivity().getApplicationContext();

        return Observable.<File>create(subscriber -> {
            Camera.subscriber = subscriber;
            file = new File(context.getCacheDir(), generateFileName());

            Fragment robustFragment = fragmentRef.get(); // Use weak reference to prevent memory leaks

            if (robustFragment != null) {
                robustFragment.startActivityForResult(getIntent(), REQUEST_CODE);
            }
        });
    }

    /**
     * Must run after file is assigned in the create block, since CameraActivity is told to write
     * the photo into that file.
     */
    private static Intent getIntent() {
        return new CameraActivity.IntentBuilder(context)
                       .toFile(file)
                       .captureType(CameraActivity.CaptureType.PHOTO)
                       .build();
    }

    private static String generateFileName() {
        long time = System.currentTimeMillis();
        return time + ".jpg";
    }

    private static void clearReferences() {
        context = null;
        subscriber = null;
        file = null;
    }
}
