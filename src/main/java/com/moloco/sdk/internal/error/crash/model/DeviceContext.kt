/*
 * Describes the device in a crash report as a serializable model in which every field is optional.
 */
package com.moloco.sdk.internal.error.crash.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Screen sizes serialize under snake_case keys, so screenHeightPixels becomes
 * screen_height_pixels.
 */
@Serializable
internal class DeviceContext(
    val model: String? = null,
    val family: String? = null,
    val arch: String? = null,
    val locale: String? = null,
    @SerialName("screen_height_pixels")
    val screenHeightPixels: Int? = null,
    @SerialName("screen_width_pixels")
    val screenWidthPixels: Int? = null,
    val simulator: Boolean? = null,
)
