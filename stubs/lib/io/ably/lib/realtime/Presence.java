/*
 * Stand-in for the Ably realtime SDK (io.ably:ably-android): realtime.Presence of one channel.
 * Enter/leave are kept on the in-process bus (io.ably.lib.standin.Bus); the clients this
 * connection entered leave when it closes, as on the Ably service.
 */
package io.ably.lib.realtime;

import io.ably.lib.standin.Bus;
import io.ably.lib.types.AblyException;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Records the client ids it entered so leaveAll can remove them; nothing is attached or checked
 * here, while the SDK's enterClient attaches the channel and can fail.
 */
public class Presence {
    private final String channelName;

    private final Set<String> entered = new LinkedHashSet<>();

    Presence(String channelName) {
        this.channelName = channelName;
    }

    public void enterClient(String clientId, Object data, CompletionListener listener) throws AblyException {
        synchronized (entered) {
            entered.add(clientId);
        }
        Bus.enter(channelName, clientId, data);
        complete(listener);
    }

    public void leaveClient(String clientId, Object data, CompletionListener listener) throws AblyException {
        synchronized (entered) {
            entered.remove(clientId);
        }
        Bus.leave(channelName, clientId, data);
        complete(listener);
    }

    void leaveAll() {
        synchronized (entered) {
            for (String clientId : entered) {
                Bus.leave(channelName, clientId, null);
            }
            entered.clear();
        }
    }

    private void complete(CompletionListener listener) {
        if (listener != null) {
            Bus.deliver(listener::onSuccess);
        }
    }
}
