/*
 * Stateless crash delivery holder whose only member is the shared INSTANCE.
 */
package com.moloco.sdk.internal.error.crash.delivery;

public final class CrashDeliveryDefaults {

    public static final CrashDeliveryDefaults INSTANCE = new CrashDeliveryDefaults();
}
