/*
 * Holds the URLs of a media item's renditions and decodes its inline preview into a Drawable. The
 * fields are package-private so the Parcelable wrapper in this package can read and write them
 * directly.
 */
package com.pelbetra.base.models;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import com.pelbetra.base.utils.TextUtils;

import org.parceler.Parcel;

/**
 * URLs of one image or video in its server-side renditions, plus an inline preview image.
 */
@Parcel
public class MediaAsset {

    String square;
    String lowResolution;
    String standardResolution;
    String highResolution;
    String original;
    String thumbnail;
    String hls;

    /**
     * Base64-encoded small image shown while the full rendition loads.
     */
    String preview;

    public String getSquare() {
        return square;
    }

    public String getLowResolution() {
        return lowResolution;
    }

    public String getStandardResolution() {
        return standardResolution;
    }

    public String getHighResolution() {
        return highResolution;
    }

    public String getOriginal() {
        return original;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getHls() {
        return hls;
    }

    /**
     * Decodes the inline preview; null when there is none or its bytes are not an image.
     */
    public Drawable getPreview(Context context) {
        // A null or empty preview returns null before any decoding work is done.
        if (TextUtils.isEmpty(preview)) {
            return null;
        }

        // preview must be valid Base64, because Base64.decode throws IllegalArgumentException on
        // bad input rather than returning null.
        byte[] bytes = Base64.decode(preview, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // decodeByteArray returns null for bytes it cannot read as an image; using the context's
        // resources gives the drawable the screen density.
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }
}
