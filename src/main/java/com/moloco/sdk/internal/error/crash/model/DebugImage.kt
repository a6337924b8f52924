package com.moloco.sdk.internal.error.crash.model

import kotlinx.serialization.Serializable

/**
 * A debug image entry of a crash report.
 *
 * @property type The type of debug image, "proguard" unless set otherwise.
 * @property uuid The uuid of the debug image.
 */
@Serializable
internal class DebugImage(val type: String = "proguard", val uuid: String)
