/*
 * Serializable operating-system details for crash reports, with the name defaulting to Android.
 */
package com.moloco.sdk.internal.error.crash.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * apiLevel serializes under the key api_level.
 */
@Serializable
internal class OsContext(
    val name: String = "Android",
    val version: String? = null,
    val build: String? = null,
    @SerialName("api_level")
    val apiLevel: Int? = null,
)
