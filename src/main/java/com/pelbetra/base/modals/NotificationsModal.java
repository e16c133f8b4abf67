/*
 * Requests the notification permission at runtime. canShow is true only on API 33 or newer, before
 * any request in this process, and while the permission is not granted. show sets the static flag
 * and asks the system. The answer goes to the activity's permission callback under REQUEST_CODE,
 * and this class does not handle it.
 */
package com.pelbetra.base.modals;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.pelbetra.base.utils.Pair;

import io.reactivex.Observable;

/**
 * Asks for permission to post notifications (Android 13 and later), so pushes about the user's
 * community can show. The system shows its own prompt; it is asked at most once per app run.
 */
public class NotificationsModal extends Modal {

    private static final int REQUEST_CODE = 4100;

    /**
     * Set once the prompt was requested in this process. Each request pauses and resumes the
     * screen, which checks its modals again; without this the request would repeat.
     */
    private static boolean requested = false;

    private final Activity activity;

    public NotificationsModal(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public Observable<Pair<Modal, Boolean>> canShow() {
        // Below API 33 the first test fails, so the modal never applies. A denial in an earlier
        // process does not block it, because the flag starts false again.
        boolean needed = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && !requested
                && ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
                        != PackageManager.PERMISSION_GRANTED;
        // Emits its one answer at once, with no background work.
        return Observable.just(new Pair<>(this, needed));
    }

    public void show() {
        // Set before the version check, so even a call below API 33 stops later canShow calls from
        // returning true.
        requested = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQUEST_CODE);
        }
    }
}
