package com.moloco.sdk.internal.error.crash

/**
 * Package prefixes that identify SDK classes.
 * Used to mark stack frames that belong to the SDK.
 */
internal object SdkClassFilter {

    private val sdkPackagePrefixes = listOf(
        "com.moloco.sdk.",
        "com.google.ads.mediation.moloco",
        "com.ironsource.adapters.moloco",
        "com.applovin.mediation.adapters.Moloco",
    )

    /**
     * Only the first prefix ends in a dot; the others also match any longer class name.
     */
    fun isSdkClass(className: String): Boolean =
        sdkPackagePrefixes.any { className.startsWith(it) }
}
