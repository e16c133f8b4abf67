/*
 * Post attachment model that Parceler serializes through Attachment$$Parcelable. Its fields are
 * package-private so that wrapper can read and set them directly. Sorting orders attachments by
 * position.
 */
package com.pelbetra.base.models;

import android.content.Context;
import android.graphics.drawable.Drawable;

import org.parceler.Parcel;

/**
 * One media item of a post. Attachments order by their position, the order in which they were
 * uploaded.
 */
@Parcel
public class Attachment implements Comparable<Attachment> {

    int position;
    /**
     * Starts as an empty MediaAsset, so getPreview has something to call until setAttachment
     * replaces it.
     */
    MediaAsset attachment = new MediaAsset();
    String attachmentContentType;

    /**
     * "WIDTHxHEIGHT", e.g. "1920x1080".
     */
    String attachmentDimensions;

    public MediaAsset getAttachment() {
        return attachment;
    }

    public String getAttachmentContentType() {
        return attachmentContentType;
    }

    public String getAttachmentDimensions() {
        return attachmentDimensions;
    }

    public Drawable getPreview(Context context) {
        return attachment.getPreview(context);
    }

    public void setAttachment(MediaAsset attachment) {
        this.attachment = attachment;
    }

    public void setAttachmentContentType(String attachmentContentType) {
        this.attachmentContentType = attachmentContentType;
    }

    @Override
    public int compareTo(Attachment other) {
        // Integer.compare avoids the overflow that subtracting could cause. For example, positions
        // 0 and 2 give a negative result, so sorting puts 0 first.
        return Integer.compare(position, other.position);
    }
}
