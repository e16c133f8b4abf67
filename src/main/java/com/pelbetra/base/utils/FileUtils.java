package com.pelbetra.base.utils;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

import okhttp3.internal.Util;

import timber.log.Timber;

/**
 * File helpers built on observables.
 */
public class FileUtils {

    private static final int BUFFER_SIZE = 4096;

    private FileUtils() {
        throw new AssertionError("Cannot instantiate");
    }

    /**
     * Copies the content behind a URI into the given file.
     * @return Observable<File> emitting the file once copied.
     */
    public static Observable<File> copyContentUriToFile(
            final ContentResolver contentResolver,
            final Uri uri, final File file) {
        return Observable.create(subscriber -> {
            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                inputStream = contentResolver.openInputStream(uri);
                outputStream = new FileOutputStream(file);

                byte[] buffer = new byte[BUFFER_SIZE];
                int read;

                // Copies in 4096 byte chunks until the stream ends.
                while ((read = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, read);
                }

                outputStream.flush();

                // Emits the file only after a full copy and flush; any IOException goes to onError
                // instead.
                subscriber.onNext(file);
                subscriber.onComplete();
            } catch (IOException e) {
                subscriber.onError(e);
            } finally {
                // Both streams close on success and on failure; either may still be null if
                // opening failed.
                Util.closeQuietly(inputStream);
                Util.closeQuietly(outputStream);
            }
        });
    }

    /**
     * Collects the URIs from an intent's clip data, or else from its data.
     */
    public static Observable<List<Uri>> generateURIsFromData(Intent data) {
        return Observable.create(subscriber -> {
            // The list drops null URIs, so clip items without a URI are skipped.
            List<Uri> uris = new ArrayList<Uri>(){
                @Override
                public boolean add(Uri uri) {
                    if (uri != null) {
                        return super.add(uri);
                    }
                    return false;
                }
            };

            // Clip data takes priority; the intent's data URI is used only when there is no clip
            // data.
            if (data.getClipData() != null) {
                ClipData clipData = data.getClipData();
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    uris.add(clipData.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }

            if (ListUtils.notEmpty(uris)) {
                subscriber.onNext(uris);
                subscriber.onComplete();
            } else {
                // With no URIs the stream completes without emitting, so downstream flatMaps
                // produce nothing.
                subscriber.onComplete();
            }
        });
    }

    /**
     * Copies each URI into a file in the cache directory.
     */
    public static Observable<List<File>> generateFilesFromURIs(Context context, List<Uri> uris) {
        return Observable.fromIterable(uris)
                .flatMap(uri -> {
                    // The name is the current time, a unique suffix and the extension from the
                    // content type, so URIs copied within one millisecond get distinct files.
                    File file = File.createTempFile(String.valueOf(System.currentTimeMillis()),
                            "." + getContentType(context, uri), context.getCacheDir());
                    return FileUtils.copyContentUriToFile(context.getContentResolver(),
                            uri, file);
                })
                .toList()
                .toObservable();
    }

    /**
     * Get the file extension for the content type of a URI.
     */
    public static String getContentType(Context context, Uri uri) {
        ContentResolver cR = context.getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        return mime.getExtensionFromMimeType(cR.getType(uri));
    }

    /**
     * Get the mime type for a file.
     */
    public static String getMimeType(File file) {
        if (file == null) return null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath());
        // Returns null when there is no known extension or type, so callers must check for null
        // before using the result.
        if (extension != null) {
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return null;
    }

    /**
     * Copies a file to a different location. IO errors are only logged.
     */
    public static void copy(File src, File dst) {
        try (
            FileChannel inChannel = new FileInputStream(src).getChannel();
            FileChannel outChannel = new FileOutputStream(dst).getChannel()) {
            // Copies the whole source from position 0 in a single transfer.
            outChannel.transferFrom(inChannel, 0, inChannel.size());
        } catch (IOException e) {
            Timber.e(e);
        }
    }
}
