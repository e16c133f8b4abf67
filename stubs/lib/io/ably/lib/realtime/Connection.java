/*
 * Stand-in for the Ably realtime SDK (io.ably:ably-android): realtime.Connection. The in-process
 * stand-in is connected from construction; since the SDK's connect takes a round trip, a listener
 * added right after construction hears "connected", so here each listener added is told the
 * current state on the delivery thread, and all listeners hear "closed" on close.
 */
package io.ably.lib.realtime;

import io.ably.lib.standin.Bus;

import java.util.ArrayList;
import java.util.List;

/**
 * close() is package-private and the state is private here, while the SDK's Connection has a
 * public close() and a public state field.
 */
public class Connection {
    private final List<ConnectionStateListener> listeners = new ArrayList<>();

    private ConnectionState state = ConnectionState.connected;

    Connection() {
    }

    public synchronized void on(ConnectionStateListener listener) {
        listeners.add(listener);
        tell(listener, state);
    }

    synchronized void close() {
        if (state == ConnectionState.closed) {
            return;
        }
        state = ConnectionState.closed;
        for (ConnectionStateListener listener : listeners) {
            tell(listener, state);
        }
    }

    private void tell(ConnectionStateListener listener, ConnectionState current) {
        ConnectionStateListener.ConnectionStateChange change = new ConnectionStateListener.ConnectionStateChange(current);
        Bus.deliver(() -> listener.onConnectionStateChanged(change));
    }
}
