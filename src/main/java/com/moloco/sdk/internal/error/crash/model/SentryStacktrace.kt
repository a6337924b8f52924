package com.moloco.sdk.internal.error.crash.model

import kotlinx.serialization.Serializable

/**
 * Serializable model representing a stack trace.
 *
 * @property frames The list of stack frames.
 */
@Serializable
internal class SentryStacktrace(
    val frames: List<SentryStackFrame>
)
