/*
 * Empty interface implemented by the crash network value classes beside it.
 */
package com.moloco.sdk.internal.error.crash.data.network;

public interface NetworkMarker {
}
