package com.moloco.sdk.internal.error.crash.model

import kotlinx.serialization.Serializable

/**
 * The collection of debug images of a crash report.
 *
 * @property images The debug images.
 */
@Serializable
internal class DebugMeta(val images: List<DebugImage>)
