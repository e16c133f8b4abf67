/*
 * Stand-in for the Ably realtime SDK (io.ably:ably-android): realtime.Channel. subscribe registers
 * on the in-process bus (io.ably.lib.standin.Bus); messages published there on this channel's name
 * are delivered on the bus's delivery thread until unsubscribe removes the listener.
 */
package io.ably.lib.realtime;

import io.ably.lib.standin.Bus;
import io.ably.lib.types.AblyException;
import io.ably.lib.types.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps this client's listeners so release can unsubscribe them; subscribe attaches nothing here,
 * while the SDK's subscribe implicitly attaches the channel.
 */
public class Channel {
    public final Presence presence;

    private final String name;

    private final List<MessageListener> listeners = new CopyOnWriteArrayList<>();

    public interface MessageListener {
        void onMessage(Message message);
    }

    Channel(String name) {
        this.name = name;
        this.presence = new Presence(name);
    }

    public void subscribe(MessageListener listener) throws AblyException {
        listeners.add(listener);
        Bus.subscribe(name, listener);
    }

    public void unsubscribe(MessageListener listener) {
        listeners.remove(listener);
        Bus.unsubscribe(name, listener);
    }

    void release() {
        for (MessageListener listener : listeners) {
            Bus.unsubscribe(name, listener);
        }
        listeners.clear();
        presence.leaveAll();
    }
}
