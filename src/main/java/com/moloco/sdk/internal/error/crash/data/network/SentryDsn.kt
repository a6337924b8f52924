package com.moloco.sdk.internal.error.crash.data.network

import java.net.URI

/** Components derived from a Sentry DSN needed to ship an envelope directly. */
internal class SentryDsn private constructor(
    val envelopeUrl: String,
    val authHeader: String,
) {
    companion object {
        val envelope: SentryDsn?
            get() {
                // The DSN is empty in this build.
                val raw = "".trim().ifEmpty { null } ?: return null
                // Any malformed DSN, or a missing key, host, scheme or project id, yields null.
                return try {
                    val uri = URI(raw)
                    val key = uri.userInfo?.ifBlank { null } ?: return null
                    val host = uri.host?.ifBlank { null } ?: return null
                    val scheme = uri.scheme?.ifBlank { null } ?: return null
                    // The project id is the last path segment, ignoring a trailing slash.
                    val projectId = uri.path.trimEnd('/').substringAfterLast('/').ifBlank { null } ?: return null
                    val hostPort = if (uri.port != -1) "$host:${uri.port}" else host
                    SentryDsn(
                        envelopeUrl = "$scheme://$hostPort/api/$projectId/envelope/",
                        authHeader = "Sentry sentry_key=$key, sentry_version=7",
                    )
                } catch (e: Exception) {
                    null
                }
            }
    }
}
