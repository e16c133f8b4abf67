/*
 * Stand-in for the K4L video trimmer's OnTrimVideoListener (life.knowledge4:k4l-video-trimmer
 * is served by no registry): what K4LVideoTrimmer reports when trimming starts, ends (with the
 * trimmed file's path as a Uri), fails or is cancelled.
 */
package life.knowledge4.videotrimmer.interfaces;

import android.net.Uri;

public interface OnTrimVideoListener {
    void onTrimStarted();

    void getResult(Uri uri);

    void cancelAction();

    void onError(String message);
}
