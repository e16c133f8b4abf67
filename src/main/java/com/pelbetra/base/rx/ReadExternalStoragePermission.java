package com.pelbetra.base.rx;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.pelbetra.base.utils.AndroidUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.lang.ref.WeakReference;

/**
 * Only one permission request can be pending at a time because the emitter and context are static.
 */
public class ReadExternalStoragePermission {
    private static final int REQUEST_CODE = 3003;
    private static Context context;
    private static ObservableEmitter<Boolean> subscriber;

    /**
     * A matching request code emits the rechecked permission state, which may be false when the
     * user refused; the user's individual answers are not read.
     */
    public static void onRequestPermissionsResult(int requestCode) {
        if (subscriber != null) {
            if (requestCode == REQUEST_CODE) {
                subscriber.onNext(canReadStorage());
                subscriber.onComplete();
                clearReferences();
            } else {
                // A result with another request code fails the pending subscriber and clears the
                // state.
                subscriber.onError(new Throwable("Activity Result Canceled - Read External Storage Permission"));
            }
        }
        clearReferences();
    }

    /**
     * Checks if we can read external storage, on pre-Marshmallow devices we automatically have access.
     * On Marshmallow and newer we must prompt the user if they intend to let us read externally.
     *
     * @param activity
     * @return
     */
    public static Observable<Boolean> get(final Activity activity) {
        final WeakReference<Activity> activityRef = new WeakReference<>(activity);
        // canReadStorage uses this context, so the field must be set before the stream is
        // subscribed.
        context = activity.getApplicationContext();

        return Observable.create(subscriber -> {
            ReadExternalStoragePermission.subscriber = subscriber;
            Activity robustActivity = activityRef.get(); // Use weak reference to prevent memory leaks

            if (canReadStorage()) {
                // When the permission is already held, true is emitted without onComplete, and the
                // static references stay set.
                subscriber.onNext(true);
            } else if (robustActivity != null) {
                // Write access is requested together with read because canReadStorage requires
                // both.
                String[] PERMISSIONS = {
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };

                ActivityCompat.requestPermissions(robustActivity, PERMISSIONS, REQUEST_CODE);
            } else {
                // A collected activity leads to an error here, while the Gallery and Camera
                // helpers stay silent in that case.
                subscriber.onError(new Throwable("Could not request permission - Read External Storage Permission"));
            }
        });
    }

    /**
     * Checks if we can read external storage, on pre-Marshmallow devices we automatically have access.
     * On Marshmallow and newer we must prompt the user if they intend to let us read externally.
     *
     * @param fragment
     * @return
     */
    public static Observable<Boolean> get(final Fragment fragment) {
        final WeakReference<Fragment> fragmentRef = new WeakReference<>(fragment);
        // Fails with a NullPointerException when the fragment is not attached to an activity.
        context = fragment.getActivity().getApplicationContext();

        return Observable.create(subscriber -> {
            ReadExternalStoragePermission.subscriber = subscriber;
            Fragment robustFragment = fragmentRef.get(); // Use weak reference to prevent memory leaks

            if (canReadStorage()) {
                subscriber.onNext(true);
            } else if (robustFragment != null) {
                String[] PERMISSIONS = {
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };

                robustFragment.requestPermissions(PERMISSIONS, REQUEST_CODE);
            } else {
                subscriber.onError(new Throwable("Could not request permission - Read External Storage Permission"));
            }
        });
    }

    private static boolean canReadStorage() {
        boolean hasPermission = true;

        // Below Marshmallow access is assumed and true is returned.
        if (AndroidUtils.canTarget(Build.VERSION_CODES.M)) {
            boolean hasRead = context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            boolean hasWrite = context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            hasPermission = hasRead && hasWrite;
        }

        return hasPermission;
    }

    private static void clearReferences() {
        context = null;
        subscriber = null;
    }
}
