/*
 * Stand-in for the Ably realtime SDK (io.ably:ably-android): types.Param, a key/value pair
 * (used for ClientOptions.authHeaders).
 */
package io.ably.lib.types;

public class Param {
    public final String key;
    public final String value;

    public Param(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
