/*
 * Holds a live post's stream endpoints and state as read-only values from the server.
 */
package com.pelbetra.base.models;

import org.joda.time.DateTime;

/**
 * The live video of a live post: where the streamer sends it (ingestFullUrl) and where viewers
 * play it (playbackUrl).
 */
public class LiveStream extends Model {

    private String ingestFullUrl;
    private String playbackUrl;
    private boolean canBroadcast;
    private boolean finished;

    /**
     * When the streamer's video reached the server; null until then.
     */
    private DateTime connectedAt;

    public String getIngestFullUrl() {
        return ingestFullUrl;
    }

    public String getPlaybackUrl() {
        return playbackUrl;
    }

    public boolean canBroadcast() {
        return canBroadcast;
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * Null until the server reports a connection, so callers must check it before comparing times.
     */
    public DateTime getConnectedAt() {
        return connectedAt;
    }
}
