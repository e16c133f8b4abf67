/*
 * Stand-in for the RTMP streamer library's ConnectCheckerRtmp (pedroSG94's
 * rtmp-rtsp-stream-client is served by no registry): the connection callbacks RtmpCamera2
 * reports.
 */
package com.pedro.rtmp.utils;

public interface ConnectCheckerRtmp {
    void onConnectionStartedRtmp(String rtmpUrl);

    void onConnectionSuccessRtmp();

    void onConnectionFailedRtmp(String reason);

    void onNewBitrateRtmp(long bitrate);

    void onDisconnectRtmp();

    void onAuthErrorRtmp();

    void onAuthSuccessRtmp();
}
