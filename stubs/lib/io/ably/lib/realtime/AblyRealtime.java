/*
 * Stand-in for the Ably realtime SDK (io.ably:ably-android): realtime.AblyRealtime. No Ably
 * service here: the client connects at once to the in-process bus (io.ably.lib.standin.Bus); the
 * auth settings of ClientOptions are accepted and ignored. close() drops this client's
 * subscriptions and presence and closes its connection.
 */
package io.ably.lib.realtime;

import io.ably.lib.types.AblyException;
import io.ably.lib.types.ClientOptions;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds its channels and connection without reading options, so even null options work, where the
 * SDK's constructor throws AblyException.
 */
public class AblyRealtime {
    public final Channels channels;

    public final Connection connection;

    public AblyRealtime(ClientOptions options) throws AblyException {
        this.channels = new Channels();
        this.connection = new Connection();
    }

    public void close() {
        channels.releaseAll();
        connection.close();
    }

    public static class Channels {
        private final Map<String, Channel> channels = new HashMap<>();

        Channels() {
        }

        public synchronized Channel get(String name) {
            return channels.computeIfAbsent(name, Channel::new);
        }

        synchronized void releaseAll() {
            for (Channel channel : channels.values()) {
                channel.release();
            }
            channels.clear();
        }
    }
}
