package com.moloco.sdk.internal.error.crash.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serializable model representing an exception in the Sentry payload.
 *
 * @property type The exception type.
 * @property module The package or module where the exception originated.
 * @property value An optional human-readable message describing the exception.
 * @property threadId The ID of the thread where the exception occurred.
 * @property mechanism The mechanism that caught the exception.
 * @property stacktrace The stack trace associated with this exception.
 */
@Serializable
internal class SentryException(
    val type: String,
    val module: String? = null,
    val value: String? = null,
    @SerialName("thread_id") val threadId: Long? = null,
    val mechanism: SentryMechanism? = null,
    val stacktrace: SentryStacktrace? = null
)
