/*
 * Stateless NetworkMarker with a shared INSTANCE that callers can reuse instead of allocating
 * their own.
 */
package com.moloco.sdk.internal.error.crash.data.network;

public final class EmptyNetworkSource implements NetworkMarker {

    public static final EmptyNetworkSource INSTANCE = new EmptyNetworkSource();
}
