/*
 * Stand-in for the Ably realtime SDK (io.ably:ably-android): realtime.ConnectionStateListener and
 * its nested ConnectionStateChange.
 */
package io.ably.lib.realtime;

/**
 * The change carries only current, without the SDK's previous and reason.
 */
public interface ConnectionStateListener {
    void onConnectionStateChanged(ConnectionStateChange state);

    class ConnectionStateChange {
        public final ConnectionState current;

        public ConnectionStateChange(ConnectionState current) {
            this.current = current;
        }
    }
}
