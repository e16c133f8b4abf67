/*
 * Stand-in for the Ably realtime SDK (io.ably:ably-android): types.Message, a message delivered
 * on a channel: its event name and its data as published (a JSON String from the stand-in server).
 */
package io.ably.lib.types;

/**
 * Has no id, clientId or timestamp, unlike the SDK's Message.
 */
public class Message {
    public String name;
    public Object data;

    public Message(String name, Object data) {
        this.name = name;
        this.data = data;
    }
}
