/*
 * Sends a crash envelope to a collector. sendCrashReport runs on the IO dispatcher, gzips the body
 * when it can, and POSTs it with the Sentry envelope content type and an optional auth header.
 * toResult then maps the HTTP status to a SendResult. Transport exceptions become Failure, while
 * cancellation propagates. nowMillis is injected so that Retry-After dates are measured against a
 * replaceable clock.
 */
package com.moloco.sdk.internal.error.crash.data.network

import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.scheduling.DefaultDispatcherProvider
import com.moloco.sdk.internal.scheduling.DispatcherProvider
import app.flow.HttpClient
import io.ktor.client.plugins.timeout
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.CancellationException

/**
 * Ships a serialized Sentry envelope to the collector: gzips the bytes and POSTs them.
 */
internal class CrashReportNetworkDataSource(
    internal val httpClient: HttpClient,
    internal val auth: String? = null,
    private val nowMillis: () -> Long = { System.currentTimeMillis() },
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider(),
) : CrashNetworkDataSource {

    // 2xx is Success and 429 is RateLimited with an optional delay. Other 4xx codes are
    // ClientError with the code, and everything else, including 3xx and 5xx, is Failure.
    private fun HttpResponse.toResult(): SendResult {
        val code = status.value
        if (code in 200..299) return SendResult.Success
        if (code == 429) {
            // Retry-After holds either a delay in seconds or an HTTP date.
            val delayMs: Long? = headers[HttpHeaders.RetryAfter]
                ?.trim()
                ?.takeIf { it.isNotEmpty() }
                ?.let { value ->
                    value.toDoubleOrNull()?.let { (it * 1000).toLong().coerceAtLeast(0L) }
                        ?: try {
                            // A non-numeric header is parsed as an HTTP date and becomes the
                            // millisecond gap from nowMillis, clamped to 0 for past dates. A
                            // numeric value such as 1.5 has already become 1500 ms.
                            val httpDate = SimpleDateFormat(
                                "EEE, dd MMM yyyy HH:mm:ss zzz",
                                Locale.US,
                            )
                            (httpDate.parse(value)?.time?.minus(nowMillis()))?.coerceAtLeast(0L)
                        } catch (e: Exception) {
                            // An unparseable header gives a null delay, so RateLimited is still
                            // returned, just without a wait hint.
                            null
                        }
                }
            return SendResult.RateLimited(delayMs)
        }
        if (code in 400..499) return SendResult.ClientError(code)
        return SendResult.Failure
    }

    internal fun gzip(bytes: ByteArray): ByteArray {
        val out = ByteArrayOutputStream(bytes.size / 2)
        // use closes the GZIP stream, which writes the trailer; reading out before closing would
        // give truncated data.
        GZIPOutputStream(out).use { it.write(bytes) }
        return out.toByteArray()
    }

    override suspend fun sendCrashReport(envelopeName: String, body: ByteArray): SendResult = with(dispatcherProvider) {
        withIO {
            // A compression failure is not fatal: the raw body is sent without a Content-Encoding
            // header.
            val gzipped = runCatching { gzip(body) }.getOrNull()
            try {
                val payload = gzipped ?: body
                val gzipNote = if (gzipped != null) ", gzip ${gzipped.size} bytes" else ""
                MolocoLogger.info(
                    TAG,
                    "POST crash envelope → $envelopeName (${body.size} bytes$gzipNote, auth=${auth != null})",
                )
                MolocoLogger.debugBuildLog(
                    TAG,
                    "Crash envelope body:\n${body.toString(Charsets.UTF_8)}",
                )

                val response = httpClient.post(envelopeName) {
                    if (gzipped != null) headers {
                        append(HttpHeaders.ContentEncoding, "gzip")
                    }
                    setBody(payload)
                    contentType(ContentType.parse("application/x-sentry-envelope"))
                    if (auth != null) headers { append("X-Sentry-Auth", auth) }
                    // Each attempt is bounded at 10 seconds; a timeout throws and is reported as
                    // Failure below.
                    timeout { requestTimeoutMillis = 10_000L }
                }
                MolocoLogger.info(
                    TAG,
                    "Crash envelope response: ${response.status.value} from $envelopeName",
                )
                response.toResult()
            } catch (e: CancellationException) {
                throw e
            } catch (t: Exception) {
                MolocoLogger.error(TAG, "Crash report POST failed", t)
                SendResult.Failure
            }
        }
    }

    private companion object {
        const val TAG = "CrashReportNetworkDataSource"
    }
}
