/*
 * NetworkMarker built from an int argument; it declares no fields or methods.
 */
package com.moloco.sdk.internal.error.crash.data.network;

public final class CrashNetworkRetryPolicy implements NetworkMarker {

    public CrashNetworkRetryPolicy(int value) {
    }
}
