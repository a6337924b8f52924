/*
 * Wraps a list of SentryThread entries in a serializable object under the "values" key.
 */
package com.moloco.sdk.internal.error.crash.model

import kotlinx.serialization.Serializable

@Serializable
internal class ThreadValues(val values: List<SentryThread>)
