/*
 * Immutable DeliveryOutcome carrying a Long that may be null; the value is stored exactly as
 * given.
 */
package com.moloco.sdk.internal.error.crash.delivery;

import org.jetbrains.annotations.Nullable;

public final class CrashDeliveryIdHolder implements DeliveryOutcome {

    public final Long value;

    public CrashDeliveryIdHolder(@Nullable Long value) {
        this.value = value;
    }
}
