/*
 * Stand-in for the Ably realtime SDK (io.ably:ably-android): types.AblyException, the checked
 * exception the SDK's calls declare. No Ably service here; the in-process stand-in never throws it.
 */
package io.ably.lib.types;

/**
 * Has no errorInfo field, unlike the SDK's AblyException.
 */
public class AblyException extends Exception {
}
