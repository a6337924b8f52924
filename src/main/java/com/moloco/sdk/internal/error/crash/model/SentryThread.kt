package com.moloco.sdk.internal.error.crash.model

import kotlinx.serialization.Serializable

/**
 * Serializable model representing an individual thread state.
 *
 * @property id Thread identifier.
 * @property crashed Flag indicating whether this thread crashed.
 * @property name Name assigned to the thread.
 * @property stacktrace Stack trace of this thread.
 */
@Serializable
internal class SentryThread(
    val id: Long,
    val crashed: Boolean,
    val name: String? = null,
    val stacktrace: SentryStacktrace? = null
)
