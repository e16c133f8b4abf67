/*
 * Stand-in for the RTMP streamer library's RtmpCamera2 (pedroSG94's rtmp-rtsp-stream-client is
 * served by no registry). No camera capture, encoder or RTMP publisher runs here: it keeps the
 * preview, facing, lantern and stream settings, and for startStream it checks that the ingest's
 * host and port accept a connection, reporting the result through ConnectCheckerRtmp.
 */
package com.pedro.rtplibrary.rtmp;

import android.content.pm.PackageManager;

import com.pedro.encoder.input.video.CameraHelper;
import com.pedro.rtmp.utils.ConnectCheckerRtmp;
import com.pedro.rtplibrary.view.OpenGlView;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;

public class RtmpCamera2 {
    private static final int DEFAULT_RTMP_PORT = 1935;
    private static final int CONNECT_TIMEOUT_MS = 5000;

    private final OpenGlView openGlView;
    private final ConnectCheckerRtmp connectChecker;

    private CameraHelper.Facing facing = CameraHelper.Facing.BACK;
    private boolean onPreview;
    private boolean streaming;
    private boolean lanternEnabled;

    private int videoBitrate;

    private Socket socket;

    public RtmpCamera2(OpenGlView openGlView, ConnectCheckerRtmp connectChecker) {
        this.openGlView = openGlView;
        this.connectChecker = connectChecker;
    }

    public boolean prepareAudio(int bitrate, int sampleRate, boolean isStereo) {
        // isStereo is ignored, and no microphone or audio encoder is set up here. The result only
        // checks that the bitrate and sample rate are positive, while the library prepares its
        // audio encoder with these values.
        return bitrate > 0 && sampleRate > 0;
    }

    public boolean prepareVideo(int width, int height, int fps, int bitrate, int rotation) {
        // The fps and rotation are only checked or ignored, and only the bitrate is kept. The
        // library configures its video encoder with all of these values.
        if (width <= 0 || height <= 0 || fps <= 0 || bitrate <= 0) return false;
        this.videoBitrate = bitrate;
        return true;
    }

    public void startPreview(CameraHelper.Facing cameraFacing) {
        this.facing = cameraFacing;
        this.onPreview = true;
    }

    public void stopPreview() {
        this.onPreview = false;
    }

    public boolean isOnPreview() {
        return onPreview;
    }

    public void switchCamera() {
        facing = facing == CameraHelper.Facing.BACK ? CameraHelper.Facing.FRONT : CameraHelper.Facing.BACK;
        if (facing == CameraHelper.Facing.FRONT) lanternEnabled = false;
    }

    public boolean isFrontCamera() {
        return facing == CameraHelper.Facing.FRONT;
    }

    public boolean isLanternSupported() {
        return !isFrontCamera() && openGlView.getContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    public void enableLantern() {
        if (isLanternSupported()) lanternEnabled = true;
    }

    public void disableLantern() {
        lanternEnabled = false;
    }

    public boolean isLanternEnabled() {
        return lanternEnabled;
    }

    /**
     * Reports onConnectionStartedRtmp, then connects to the URL's host and port on a background
     * thread and reports onConnectionSuccessRtmp or onConnectionFailedRtmp. The stream stays
     * marked as streaming until stopStream, as with the real library.
     */
    public synchronized void startStream(final String url) {
        streaming = true;
        connectChecker.onConnectionStartedRtmp(url);

        final URI uri;
        try {
            uri = URI.create(url);
        } catch (IllegalArgumentException e) {
            connectChecker.onConnectionFailedRtmp("Endpoint malformed, should be: rtmp://ip:port/appname/streamname");
            return;
        }
        if (!"rtmp".equalsIgnoreCase(uri.getScheme()) || uri.getHost() == null) {
            connectChecker.onConnectionFailedRtmp("Endpoint malformed, should be: rtmp://ip:port/appname/streamname");
            return;
        }
        final String host = uri.getHost();
        final int port = uri.getPort() != -1 ? uri.getPort() : DEFAULT_RTMP_PORT;

        new Thread(() -> {
            final Socket connection = new Socket();
            try {
                connection.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MS);
            } catch (IOException e) {
                closeQuietly(connection);
                connectChecker.onConnectionFailedRtmp("Connect error, " + e.getMessage());
                return;
            }
            synchronized (RtmpCamera2.this) {
                if (!streaming) {
                    closeQuietly(connection);
                    return;
                }
                closeQuietly(socket);
                socket = connection;
            }
            // This stub reports only the connection result. It never calls onNewBitrateRtmp or the
            // auth callbacks, while the library reports new bitrates periodically during a stream.
            connectChecker.onConnectionSuccessRtmp();
        }, "RtmpCamera2-connect").start();
    }

    public void stopStream() {
        final Socket connection;
        synchronized (this) {
            if (!streaming) return;
            streaming = false;
            connection = socket;
            socket = null;
        }
        closeQuietly(connection);
        connectChecker.onDisconnectRtmp();
    }

    public synchronized boolean isStreaming() {
        return streaming;
    }

    public void setVideoBitrateOnFly(int bitrate) {
        this.videoBitrate = bitrate;
    }

    public int getBitrate() {
        return videoBitrate;
    }

    /**
     * No packets are queued for sending here, so there is never a backlog.
     */
    public boolean hasCongestion() {
        return false;
    }

    private static void closeQuietly(Socket connection) {
        if (connection == null) return;
        try {
            connection.close();
        } catch (IOException ignored) {
        }
    }
}
