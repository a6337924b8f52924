/*
 * Immutable NetworkMarker carrying a Long that may be null; null is kept as given, never turned
 * into zero.
 */
package com.moloco.sdk.internal.error.crash.data.network;

import org.jetbrains.annotations.Nullable;

public final class NullableLongHolder implements NetworkMarker {

    public final Long value;

    public NullableLongHolder(@Nullable Long value) {
        this.value = value;
    }
}
