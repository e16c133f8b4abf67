package com.pelbetra.base.rx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.fragment.app.Fragment;

import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.FileUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Only one pick can be pending at a time because the emitter and context are static; a later
 * subscription replaces an earlier one's emitter.
 */
public class Gallery {
    private static final int REQUEST_CODE = 3002;
    private static Context context;
    private static ObservableEmitter<List<File>> subscriber;

    /**
     * Always returns false, even when the result was handled, unlike Camera.onActivityResult.
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (subscriber != null && !subscriber.isDisposed()) {
            if (requestCode == Gallery.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                // Files are built from the returned URIs after this method has returned.
                Observable.just(data)
                        .flatMap(d -> FileUtils.generateURIsFromData(data))
                        .flatMap(uris -> FileUtils.generateFilesFromURIs(context, uris))
                        .subscribe(new BaseObserver<List<File>>() {
                            @Override
                            public void onNext(@io.reactivex.annotations.NonNull List<File> value) {
                                // The callbacks read the static field when they run, so the
                                // emitter must still be set at that point.
                                subscriber.onNext(value);
                                subscriber.onComplete();
                                clearReferences();
                            }

                            @Override
                            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                                subscriber.onError(e);
                                clearReferences();
                            }
                        });
            } else {
                subscriber.onError(new Throwable("Activity Result Canceled - Gallery"));
            }
        }
        // This runs right after the asynchronous conversion is started, so the static emitter and
        // context are cleared before the callbacks use them unless the conversion finishes
        // synchronously.
        clearReferences();
        return false;
    }

    /**
     * Gets a single file from the camera roll
     * @param activity
     * @return
     */
    public static Observable<File> get(final Activity activity) {
        // Takes the first picked file; an empty list makes get(0) throw, and the stream ends with
        // an error.
        return get(activity, false)
                       .flatMap(files -> Observable.just(files.get(0)));
    }

    /**
     * Gets the files from the camera roll
     * @param activity
     * @param allowMultiple allow for multiple selection
     * @return
     */
    public static Observable<List<File>> get(final Activity activity, final boolean allowMultiple) {
        // Defaults to both images and videos.
        return get(activity, MediaType.BOTH, allowMultiple);
    }

    /**
     * Gets the files from the camera roll
     * @param activity
     * @param mediaType the types of media you want to gather
     * @param allowMultiple allow for multiple selection
     * @return
     */
    public static Observable<List<File>> get(final Activity activity, final MediaType mediaType, boolean allowMultiple) {
        final WeakReference<Activity> activityRef = new WeakReference<>(activity);
        // The application context is kept instead of the activity so that the static field does
        // not hold the activity.
        context = activity.getApplicationContext();

        return Observable.create(subscriber -> {
            Gallery.subscriber = subscriber;

            Activity robustActivity = activityRef.get(); // Use weak reference to prevent memory leaks

            // When the activity has been collected, nothing is started and the subscriber never
            // gets a signal.
            if (robustActivity != null) {
                robustActivity.startActivityForResult(buildIntent(mediaType, allowMultiple), REQUEST_CODE);
            }
        });
    }

    /**
     * Gets a single file from the camera roll
     * @param fragment
     * @return
     */
    public static Observable<File> get(final Fragment fragment) {
        return get(fragment, false)
                       .flatMap(files -> Observable.just(files.get(0)));
    }

    /**
     * Gets the files from the camera roll
     * @param fragment
     * @param allowMultiple allow for multiple selection
     * @return
     */
    public static Observable<List<File>> get(final Fragment fragment, final boolean allowMultiple) {
        return get(fragment, MediaType.BOTH, allowMultiple);
    }

    /**
     * Gets the files from the camera roll
     * @param fragment
     * @param mediaType the types of media you want to gather
     * @param allowMultiple allow for multiple selection
     * @return
     */
    public static Observable<List<File>> get(final Fragment fragment, final MediaType mediaType, final boolean allowMultiple) {
        final WeakReference<Fragment> fragmentRef = new WeakReference<>(fragment);
        context = fragment.getActivity().getApplicationContext();

        return Observable.create(subscriber -> {
            Gallery.subscriber = subscriber;

            Fragment robustFragment = fragmentRef.get(); // Use weak reference to prevent memory leaks

            if (robustFragment != null) {
                robustFragment.startActivityForResult(buildIntent(mediaType, allowMultiple), REQUEST_CODE);
            }
        });
    }

    private static Intent buildIntent(MediaType mediaType, boolean allowMultiple) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);

        switch (mediaType) {
            case IMAGE:
                intent.setType("image/*");
                break;
            case VIDEO:
                intent.setType("video/*");
                break;
            case BOTH: {
                // The combined type string is set together with EXTRA_MIME_TYPES, which lists
                // image and video types separately.
                intent.setType("image/*,video/*");
                String[] mimeTypes = {"image/*", "video/*"};
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                break;
            }
        }

        // Multiple selection is requested only on KitKat or later; on older versions the picker
        // returns a single item even when allowMultiple is set.
        if (AndroidUtils.canTarget(Build.VERSION_CODES.KITKAT) && allowMultiple) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            // A chooser wraps the intent only when multiple selection is requested.
            return Intent.createChooser(intent, "Select Photos");
        }

        return intent;
    }

    private static void clearReferences() {
        context = null;
        subscriber = null;
    }

    public enum MediaType {
        IMAGE, VIDEO, BOTH
    }
}
