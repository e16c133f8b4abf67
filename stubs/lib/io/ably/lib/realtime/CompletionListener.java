/*
 * Stand-in for the Ably realtime SDK (io.ably:ably-android): realtime.CompletionListener, told on
 * the delivery thread when a presence operation has been done (the in-process stand-in never fails).
 */
package io.ably.lib.realtime;

/**
 * Has no onError(ErrorInfo), unlike the SDK's listener.
 */
public interface CompletionListener {
    void onSuccess();
}
