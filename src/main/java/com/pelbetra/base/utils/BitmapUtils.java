/*
 * Produces a size-bounded copy of an image file inside an Rx Observable. A bounds-only decode
 * reads the dimensions, a sampled decode loads a reduced bitmap, an exact scale brings the longer
 * side down to the limit, and the result is written as JPEG to the cache directory. The work runs
 * only when the Observable is subscribed, and any IOException thrown there reaches the
 * subscriber's error path.
 */
package com.pelbetra.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class BitmapUtils {

    private static final int JPEG_QUALITY = 90;

    private BitmapUtils() {
        throw new AssertionError("Cannot instantiate");
    }

    /**
     * Emits an image no larger than {@code maxDimension} pixels on its longer side: the file
     * itself when it already fits, otherwise a scaled-down JPEG copy in the cache directory. A
     * file that is not a readable image fails the stream.
     */
    public static Observable<File> createScaledImageFile(final Context context, final File file, final int maxDimension) {
        return Observable.fromCallable(() -> {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, only the dimensions are filled in and no pixels are
            // allocated; an unreadable file leaves them at zero or below, which the next check
            // catches.
            BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                throw new IOException("Not an image: " + file.getName());
            }
            int longest = Math.max(bounds.outWidth, bounds.outHeight);
            if (longest <= maxDimension) {
                return file;
            }

            // Decode at the largest power-of-two reduction that stays at or above the target, then
            // scale the rest of the way.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // Example with a 3000x2000 image and a limit of 1000: 3000/2 = 1500 continues the
            // loop, 3000/4 = 750 stops it, so inSampleSize is 2 and the decode comes out at about
            // 1500x1000.
            while (longest / (options.inSampleSize * 2) >= maxDimension) {
                options.inSampleSize *= 2;
            }
            Bitmap decoded = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            if (decoded == null) {
                throw new IOException("Not an image: " + file.getName());
            }
            // Uses the decoded size rather than the bounds, since the decoder may round.
            // Continuing the example, 1000/1500 is about 0.667, which gives 1000x667; a decode
            // already at the limit gives exactly 1, and the decoded bitmap is written as it is.
            float scale = (float) maxDimension / Math.max(decoded.getWidth(), decoded.getHeight());
            Bitmap scaled = scale < 1f
                    ? Bitmap.createScaledBitmap(decoded,
                            Math.round(decoded.getWidth() * scale), Math.round(decoded.getHeight() * scale), true)
                    : decoded;

            File output = new File(context.getCacheDir(), "scaled_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(output)) {
                scaled.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
            } finally {
                // When no scaling happened, scaled and decoded are the same object, so that bitmap
                // is recycled only once.
                if (scaled != decoded) {
                    scaled.recycle();
                }
                decoded.recycle();
            }
            return output;
        });
    }
}
