/*
 * Base for post-creation row delegates over CreateItem, with a shared check that a file exists and
 * is an image or video, and a Listener for removing an item or capturing again.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;

import com.pelbetra.base.models.CreateItem;
import com.pelbetra.base.utils.FileUtils;

import java.io.File;

/**
 * Base for the rows of the post creation list, one per picked media file.
 */
public abstract class AbstractCreateDelegate extends AdapterDelegate<CreateItem> {

    public AbstractCreateDelegate(Context context) {
        super(context);
    }

    /**
     * Only existing image and video files can be shown and posted.
     */
    protected boolean isValidDelegateForFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        String mime = FileUtils.getMimeType(file);
        // A MIME type that FileUtils cannot determine counts as invalid, as does any other
        // top-level type such as text/.
        return mime != null && (mime.startsWith("image/") || mime.startsWith("video/"));
    }

    public interface Listener {

        void remove(CreateItem item);

        void recapture();
    }
}
