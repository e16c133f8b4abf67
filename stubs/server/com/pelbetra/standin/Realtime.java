/*
 * Stand-in for the community's server: where the stand-in server hands the realtime
 * messages the app listens for on its Ably channels.
 */
package com.pelbetra.standin;

/**
 * Takes what the stand-in server publishes: the channel (e.g. "users:12", "chats:1005"), the event
 * name (e.g. "create", "chat-message", "notification_counts_update") and the data, which is the
 * JSON text (a String) the app parses.
 */
public interface Realtime {
    void publish(String channel, String name, Object data);
}
