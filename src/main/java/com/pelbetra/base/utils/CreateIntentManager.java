/*
 * Turns the creating intent into media files or text for a listener. checkAction routes share
 * intents to externalIntent and the three custom capture actions to capture, and capture then
 * picks camera, video or gallery by the post type extra, not by the action. Every media path hands
 * the listener an unsubscribed Observable, so no permission prompt, camera, dialog or file copy
 * happens until the listener subscribes. The only state kept between calls is galleryType, which
 * the gallery path writes once the user has picked a type.
 */
package com.pelbetra.base.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelbetra.base.R;
import com.pelbetra.base.rx.Camera;
import com.pelbetra.base.rx.Gallery;
import com.pelbetra.base.rx.ReadExternalStoragePermission;
import com.pelbetra.base.rx.Video;
import com.pelbetra.base.rx.VideoTrimmer;

import io.reactivex.Observable;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * Manages interactions with the camera and gallery to generate files.
 */
public class CreateIntentManager {

    public static final String ACTION_IMAGE   = "com.pelbetra.base.ACTION_IMAGE";
    public static final String ACTION_GALLERY = "com.pelbetra.base.ACTION_GALLERY";
    public static final String ACTION_VIDEO   = "com.pelbetra.base.ACTION_VIDEO";
    public static final String ACTION_TEXT    = "com.pelbetra.base.ACTION_TEXT";

    public static final String POST_TYPE_IMAGE   = "image";
    public static final String POST_TYPE_GALLERY = "gallery";
    public static final String POST_TYPE_VIDEO   = "video";
    public static final String POST_TYPE_TEXT    = "text";

    public static final int GALLERY_TYPE_IMAGE   = 0;
    public static final int GALLERY_TYPE_VIDEO   = 1;
    public static final int GALLERY_TYPE_NONE    = -1;

    private Intent intent;
    private Listener listener;
    /**
     * Starts as GALLERY_TYPE_NONE and stays at the user's choice afterwards, so later gallery
     * captures on this manager skip the picker dialog.
     */
    private int galleryType = -1;

    public CreateIntentManager(Intent intent, Listener listener) {
        this.intent = intent;
        this.listener = listener;
    }

    public interface Listener {
        void parsedMediaIntent(Observable<List<File>> filesObs, boolean fromAttach);
        void parsedTextIntent(String title, String body);
        void parsedEmptyExternalIntent();
    }

    /**
     * Get the desired intent post type.
     */
    public String getPostType() {
        // The extra decides which capture runs, so an empty result, or the text type, makes
        // capture do nothing.
        return intent.hasExtra("create_activity_tag.post_type")
                ? intent.getStringExtra("create_activity_tag.post_type")
                : "";
    }

    /**
     * Get the template's group id.
     */
    public String getGroupId() {
        return intent.hasExtra("create_activity_tag.group_id")
                ? intent.getStringExtra("create_activity_tag.group_id")
                :"";
    }

    /**
     * A type chosen via a dialog.
     */
    public int getGalleryType() {
        return galleryType;
    }

    public void checkAction(Activity activity) {
        // An intent with no action, such as a plain launch, needs no parsing and no listener
        // callback.
        if (intent.getAction() == null) {
            return;
        }
        switch (intent.getAction()) {
            case Intent.ACTION_SEND:
            case Intent.ACTION_SEND_MULTIPLE:
                externalIntent(activity);
                break;
            case ACTION_GALLERY:
            case ACTION_IMAGE:
            case ACTION_VIDEO:
                // The action only says that a capture is wanted; the kind of capture comes from
                // the post type extra.
                capture(activity, false);
                break;
            default:break;
        }
    }

    /**
     * Take the post type and continue with the intent.
     */
    public void capture(Activity activity, boolean fromAttach) {
        // Post types other than image, video and gallery, including the empty string, fall through
        // without any listener call.
        switch (getPostType()) {
            case POST_TYPE_IMAGE:
                captureCamera(activity, Camera.get(activity));
                break;
            case POST_TYPE_VIDEO:
                captureCamera(activity, Video.get(activity));
                break;
            case POST_TYPE_GALLERY:
                captureLibrary(activity, fromAttach);
                break;
        }
    }

    /**
     * Handles intents from the camera. Videos are passed through the video trimmer.
     */
    private void captureCamera(Activity activity, Observable<File> request) {
        Observable<List<File>> files = request
                .flatMap(file -> {
                    // Only files whose extension maps to a video MIME type go through the trimmer;
                    // images are passed on unchanged.
                    if (FileUtils.getMimeType(file).contains("video/")) {
                        return VideoTrimmer.get(activity, file.getAbsolutePath());
                    }
                    return Observable.just(file);
                })
                .flatMap(file -> Observable.just(Collections.singletonList(file)));
        listener.parsedMediaIntent(files, false);
    }

    /**
     * Handles the Gallery requests. If the media type is -1 than it is up to the user to
     * pick the correct type.
     */
    private void captureLibrary(Activity activity, boolean fromAttach) {
        Observable<List<File>> files = ReadExternalStoragePermission.get(activity)
                .flatMap(access -> {
                    if (access) {
                        // galleryType is read when permission is granted at subscription time, so
                        // a type picked in an earlier run is reused.
                        return Observable.just(galleryType);
                    } else {
                        // A denied permission ends the stream with NoAccessError, which the
                        // listener sees through its subscription.
                        return Observable.error(new NoAccessError("No external storage access"));
                    }
                })
                .flatMap(type -> {
                    // No type chosen yet, ask the user.
                    if (type == GALLERY_TYPE_NONE) {
                        // The dialog's item indexes, 0 for image and 1 for video, line up with
                        // GALLERY_TYPE_IMAGE and GALLERY_TYPE_VIDEO.
                        return getMediaPickerDialog(activity);
                    }
                    return Observable.just(type);
                })
                .flatMap(type -> {
                    // Remember the chosen type for later invocations.
                    galleryType = type;
                    switch (type) {
                        case GALLERY_TYPE_IMAGE:
                            return Gallery.get(activity, Gallery.MediaType.IMAGE, true);
                        case GALLERY_TYPE_VIDEO:
                            return Gallery.get(activity, Gallery.MediaType.VIDEO, false);
                        default:
                            // Thrown inside flatMap, so it reaches subscribers as an onError
                            // instead of crashing the caller.
                            throw new IllegalArgumentException("Unsupported Media Type");
                    }
                });
        listener.parsedMediaIntent(files, fromAttach);
    }

    private void externalIntent(Activity activity) {
        Bundle extras = intent.getExtras();

        // A share intent without extras has neither text nor stream data, so the listener gets the
        // empty callback and no media Observable.
        if (extras == null) {
            listener.parsedEmptyExternalIntent();
            return;
        }

        String subject = extras.getString(Intent.EXTRA_SUBJECT, "");
        String body= extras.getString(Intent.EXTRA_TEXT, "");

        // The text callback fires before any files are read, with empty strings when the share has
        // no subject or body.
        listener.parsedTextIntent(subject, body);

        // When the intent holds no URIs, generateURIsFromData completes without a value, so the
        // listener's stream finishes without emitting a list.
        Observable<List<File>> files = ReadExternalStoragePermission.get(activity)
                .flatMap(access -> FileUtils.generateURIsFromData(intent))
                .flatMap(uris -> FileUtils.generateFilesFromURIs(activity, uris));

        listener.parsedMediaIntent(files, false);
    }

    /**
     * Throwable for when the reading from external storage is not allowed.
     */
    public static class NoAccessError extends Throwable {
        public NoAccessError(String s) {
            super(s);
        }
    }

    // Emits the index the user picked: image or video.
    private Observable<Integer> getMediaPickerDialog(Context context) {
        // The dialog is not cancelable, so the Observable only finishes after a choice; each
        // selection emits its index once and dismisses the dialog.
        return Observable.create(emitter -> {
            new AlertDialog.Builder(context)
                    .setTitle(R.string.intent_choose_media_title)
                    .setCancelable(false)
                    .setSingleChoiceItems(new String[]{
                            context.getString(R.string.intent_choose_media_image),
                            context.getString(R.string.intent_choose_media_video),
                        }, -1, (dialog, which) -> {
                        emitter.onNext(which);
                        emitter.onComplete();
                        dialog.dismiss();
                    })
                .show();
        });
    }
}
