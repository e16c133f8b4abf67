/*
 * Stand-in for the RTMP streamer library's OpenGlView (pedroSG94's rtmp-rtsp-stream-client is
 * served by no registry): the surface the camera preview is drawn on. No camera is driven here,
 * so it stays a plain SurfaceView.
 */
package com.pedro.rtplibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class OpenGlView extends SurfaceView {

    public OpenGlView(Context context) {
        super(context);
    }

    public OpenGlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
