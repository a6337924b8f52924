/*
 * Empty interface for crash network data; it declares no members.
 */
package com.moloco.sdk.internal.error.crash.data.network;

public interface CrashNetworkMarker {
}
