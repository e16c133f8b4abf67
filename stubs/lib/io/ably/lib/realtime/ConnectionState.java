/*
 * Stand-in for the Ably realtime SDK (io.ably:ably-android): realtime.ConnectionState, limited to
 * the states the in-process stand-in passes through (connected at once, closed by close()).
 */
package io.ably.lib.realtime;

/**
 * Only two states; the SDK's enum also has initialized, connecting, failed and others.
 */
public enum ConnectionState {
    connected,
    closed
}
