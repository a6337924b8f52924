/*
 * Remote configuration for a paywall shown to non-payers, with a daily show limit.
 */
package com.brilabex.garvivo.android.data.remoteconfig

data class NonPayersPaywall(
    val enable: Boolean,
    val subscriptionId: String,
    val timesPerDay: Int
)
