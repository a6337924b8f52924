package com.moloco.sdk.internal.error.crash.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serializable model representing a single frame in a stack trace.
 *
 * @property function The name of the function or method associated with this frame.
 * @property module The module or package name.
 * @property filename The source code filename.
 * @property lineno The line number in the source code.
 * @property isNative Flag indicating whether the frame is in native code.
 * @property inApp Flag indicating whether the frame belongs to the application's own code.
 */
@Serializable
internal class SentryStackFrame(
    val function: String,
    val module: String? = null,
    val filename: String? = null,
    val lineno: Int? = null,
    @SerialName("native") val isNative: Boolean? = null,
    @SerialName("in_app") val inApp: Boolean
)
