/*
 * Stand-in for the RTMP streamer library's encoder CameraHelper (pedroSG94's
 * rtmp-rtsp-stream-client is served by no registry): camera facing and the video rotation that
 * matches the display's rotation.
 */
package com.pedro.encoder.input.video;

import android.content.Context;
import android.view.Surface;
import android.view.WindowManager;

public class CameraHelper {

    public enum Facing {
        BACK, FRONT
    }

    private CameraHelper() {
    }

    /**
     * Degrees to rotate the camera image for the current display rotation: 90 in portrait, 0 in
     * landscape.
     */
    public static int getCameraOrientation(Context context) {
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) return 0;
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                return 90;
            case Surface.ROTATION_90:
                return 0;
            case Surface.ROTATION_180:
                return 270;
            case Surface.ROTATION_270:
                return 180;
            default:
                return 0;
        }
    }
}
