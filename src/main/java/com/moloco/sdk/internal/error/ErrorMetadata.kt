/*
 * Holds optional error metadata, where mtid defaults to null when omitted.
 */
package com.moloco.sdk.internal.error

internal data class ErrorMetadata(
    val mtid: String? = null
)
