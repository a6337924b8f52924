/*
 * Serializable user record whose ip_address field defaults to the literal "{{auto}}" placeholder
 * string.
 */
package com.moloco.sdk.internal.error.crash.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class SentryUser(@SerialName("ip_address") val ipAddress: String = "{{auto}}")
