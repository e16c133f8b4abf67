/*
 * Operations a caller uses to drive a player from outside: prepare it, start or pause it and ask
 * whether it plays, read and move the position, show a thumbnail, and release it.
 */
package com.pelbetra.base.views;

/**
 * A view or delegate that plays media and can be driven from outside, e.g. paused when its screen
 * goes to the background.
 */
public interface MediaControllable {

    void prepare();

    void setPlaying(boolean play);

    boolean isPlaying();

    /**
     * @return the playback position in milliseconds
     */
    long getPosition();

    void setPosition(long position);

    void showThumbnail();

    void release();
}
