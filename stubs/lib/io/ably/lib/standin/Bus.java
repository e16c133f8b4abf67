/*
 * Stand-in for the Ably realtime SDK (io.ably:ably-android): the in-process channel bus that takes
 * the place of the Ably service. Not SDK API: this class is the stand-in's own hook.
 *
 * The stand-in server (same JVM) publishes with publish(channel, name, data) and reads presence
 * with members(channel) / onPresence(listener). The realtime stand-in classes (AblyRealtime,
 * Channel, Presence, Connection) register their listeners and presence here. All callbacks to the
 * app and to presence listeners run on one background delivery thread, in order, as the SDK
 * delivers on its own thread.
 */
package io.ably.lib.standin;

import io.ably.lib.realtime.Channel;
import io.ably.lib.types.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class Bus {
    public static final String ENTER = "enter";
    public static final String UPDATE = "update";
    public static final String LEAVE = "leave";

    private static final Logger LOG = Logger.getLogger("AblyStandIn");

    private static final ExecutorService delivery = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "ably-standin-delivery");
        thread.setDaemon(true);
        return thread;
    });

    // channel name -> message listeners of the open clients' channels
    private static final Map<String, List<Channel.MessageListener>> subscribers = new HashMap<>();

    // channel name -> present client id -> presence data, in order of entering
    private static final Map<String, Map<String, Object>> presence = new HashMap<>();

    private static final List<PresenceListener> presenceListeners = new CopyOnWriteArrayList<>();

    /**
     * Told on the delivery thread of each presence enter, update or leave on any channel.
     */
    public interface PresenceListener {
        void onPresence(String channel, String action, String clientId, Object data);
    }

    private Bus() {
    }

    // Hook for the stand-in server --------------------------------------------------------------

    /**
     * Publishes a message on a channel to every subscriber of that channel name. The app reads
     * message.data.toString() as JSON, so data is the JSON text (a String, or a Gson JsonElement).
     */
    public static void publish(String channel, String name, Object data) {
        Message message = new Message(name, data);
        List<Channel.MessageListener> listeners;
        synchronized (subscribers) {
            // The list is copied when publish is called, so a listener added before the queued
            // delivery runs misses the message and one removed meanwhile still gets it.
            listeners = new ArrayList<>(subscribers.getOrDefault(channel, new ArrayList<>()));
        }
        delivery.execute(() -> {
            for (Channel.MessageListener listener : listeners) {
                try {
                    listener.onMessage(message);
                } catch (Throwable t) {
                    LOG.log(Level.WARNING, "listener failed on " + channel + " " + name, t);
                }
            }
        });
    }

    /**
     * Returns the clients present on a channel (client id -> presence data), a copy.
     */
    public static Map<String, Object> members(String channel) {
        synchronized (presence) {
            return new LinkedHashMap<>(presence.getOrDefault(channel, new LinkedHashMap<>()));
        }
    }

    /**
     * Adds a listener for presence changes on all channels.
     */
    public static void onPresence(PresenceListener listener) {
        presenceListeners.add(listener);
    }

    // Used by the realtime stand-in classes ------------------------------------------------------

    public static void deliver(Runnable task) {
        delivery.execute(task);
    }

    public static void subscribe(String channel, Channel.MessageListener listener) {
        synchronized (subscribers) {
            subscribers.computeIfAbsent(channel, c -> new ArrayList<>()).add(listener);
        }
    }

    public static void unsubscribe(String channel, Channel.MessageListener listener) {
        synchronized (subscribers) {
            List<Channel.MessageListener> listeners = subscribers.get(channel);
            if (listeners != null) {
                listeners.remove(listener);
                if (listeners.isEmpty()) {
                    subscribers.remove(channel);
                }
            }
        }
    }

    public static void enter(String channel, String clientId, Object data) {
        boolean present;
        synchronized (presence) {
            // Members are keyed by channel and client id only, so two connections entering one id
            // share an entry and the first leave removes it for both; the service keeps one member
            // per connection.
            present = presence.computeIfAbsent(channel, c -> new LinkedHashMap<>()).put(clientId, data) != null;
        }
        report(channel, present ? UPDATE : ENTER, clientId, data);
    }

    public static void leave(String channel, String clientId, Object data) {
        boolean present;
        synchronized (presence) {
            Map<String, Object> members = presence.get(channel);
            present = members != null && members.containsKey(clientId);
            if (present) {
                members.remove(clientId);
                if (members.isEmpty()) {
                    presence.remove(channel);
                }
            }
        }
        if (present) {
            report(channel, LEAVE, clientId, data);
        }
    }

    private static void report(String channel, String action, String clientId, Object data) {
        delivery.execute(() -> {
            for (PresenceListener listener : presenceListeners) {
                try {
                    listener.onPresence(channel, action, clientId, data);
                } catch (Throwable t) {
                    LOG.log(Level.WARNING, "presence listener failed on " + channel, t);
                }
            }
        });
    }
}
