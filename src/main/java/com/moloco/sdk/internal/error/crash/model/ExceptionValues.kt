/*
 * Wraps a list of exceptions under one values key for serialization.
 */
package com.moloco.sdk.internal.error.crash.model

import kotlinx.serialization.Serializable

@Serializable
internal class ExceptionValues(
    val values: List<SentryException>,
)
