/*
 * Serializable SDK identity: a required version plus a name with a fixed default.
 */
package com.moloco.sdk.internal.error.crash.model

import kotlinx.serialization.Serializable

@Serializable
internal class SdkVersionInfo(val name: String = "vendor.sentry.android", val version: String)
