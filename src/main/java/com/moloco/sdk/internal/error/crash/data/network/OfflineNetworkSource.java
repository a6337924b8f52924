/*
 * Stateless NetworkMarker with a shared INSTANCE that callers reuse, alongside EmptyNetworkSource.
 */
package com.moloco.sdk.internal.error.crash.data.network;

public final class OfflineNetworkSource implements NetworkMarker {

    public static final OfflineNetworkSource INSTANCE = new OfflineNetworkSource();
}
