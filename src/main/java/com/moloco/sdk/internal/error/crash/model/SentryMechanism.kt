package com.moloco.sdk.internal.error.crash.model

import kotlinx.serialization.Serializable

/**
 * Serializable model representing the mechanism that caught the exception.
 *
 * @property type The mechanism type identifier.
 * @property handled Flag indicating whether the exception was handled.
 */
@Serializable
internal class SentryMechanism(
    val type: String,
    val handled: Boolean
)
