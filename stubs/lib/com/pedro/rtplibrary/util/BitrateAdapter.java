/*
 * Stand-in for the RTMP streamer library's BitrateAdapter (pedroSG94's rtmp-rtsp-stream-client
 * is served by no registry): averages the measured bitrates and, every few measurements,
 * proposes a lower rate under congestion or a higher one otherwise, never above the maximum.
 */
package com.pedro.rtplibrary.util;

public class BitrateAdapter {

    public interface Listener {
        void onBitrateAdapted(int bitrate);
    }

    private static final int SAMPLES = 5;
    private static final float DECREASE = 0.8f;
    private static final float INCREASE = 1.2f;

    private final Listener listener;
    private int maxBitrate;
    private long averageBitrate;
    private int samples;

    public BitrateAdapter(Listener listener) {
        this.listener = listener;
    }

    public void setMaxBitrate(int bitrate) {
        this.maxBitrate = bitrate;
    }

    public void adaptBitrate(long actualBitrate, boolean hasCongestion) {
        averageBitrate = samples == 0 ? actualBitrate : (averageBitrate + actualBitrate) / 2;
        samples++;
        if (samples >= SAMPLES && maxBitrate > 0) {
            final long adapted = (long) (averageBitrate * (hasCongestion ? DECREASE : INCREASE));
            listener.onBitrateAdapted((int) Math.min(adapted, maxBitrate));
            samples = 0;
        }
    }
}
