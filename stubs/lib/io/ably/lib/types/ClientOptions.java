/*
 * Stand-in for the Ably realtime SDK (io.ably:ably-android): types.ClientOptions. No Ably token
 * server here: the auth settings are accepted and ignored by the in-process stand-in.
 */
package io.ably.lib.types;

/**
 * Has no key or token fields, unlike the SDK's ClientOptions.
 */
public class ClientOptions {
    public String authUrl;
    public String authMethod;
    public Param[] authHeaders;
    public String clientId;

    public ClientOptions() {
    }
}
