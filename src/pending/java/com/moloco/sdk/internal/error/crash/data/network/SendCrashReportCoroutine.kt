/*
 * Posts one crash envelope over HTTP and maps the outcome to a ConsumerAction. The body is gzipped
 * through the data source when that succeeds. The request is then built with URL, body, content
 * type, optional gzip and auth headers and a timeout, and executed with the source's client. The
 * source classifies the response, while any other exception is logged and becomes
 * EmptyNetworkSource.
 */
package com.moloco.sdk.internal.error.crash.data.network

import kotlinx.coroutines.CoroutineScope
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.publisher.requestTimeout
import java.util.concurrent.CancellationException
import kotlin.reflect.typeOf
import kotlin.text.Charsets

private const val TAG = "CrashReportNetworkDataSource"

/**
 * POST a crash envelope to [envelopeUrl].
 *
 * The body is gzipped when possible (`Content-Encoding: gzip`). The POST uses a 10 second timeout.
 * The response is classified into a [ConsumerAction].
 */

internal suspend fun CoroutineScope.sendCrashReportCoroutine(envelopeUrl: String, data: ByteArray, src: CrashReportNetworkDataSource): ConsumerAction {
    val compressed =
        runCatching { src.gzip(data) }.getOrNull()
    return try {
        MolocoLogger.info(
            TAG,
            "POST crash envelope → $envelopeUrl (${data.size} bytes" +
                (compressed?.let { ", gzip ${it.size} bytes" } ?: "") +
                ", auth=${src.auth != null})",
        )
        // Logs the full uncompressed body, decoded as UTF-8, through the debug-build logger.
        MolocoLogger.debugBuildLog(TAG, "Crash envelope body:\n${data.toString(Charsets.UTF_8)}")
        val request =
            gs.d_2().apply {
                c(ks.x_2.d)
                gs.f_2.b(this, envelopeUrl)
                d = compressed ?: data
                b(us.a_2(ByteArray::class, try { typeOf<ByteArray>() } catch (_: Throwable) { null }))
                if (compressed != null) gs.f_2.a(this) { e("Content-Encoding", "gzip") }
                ks.w_2.d(this, ks.f_2.a_2.a("application/x-sentry-envelope"))
                src.auth?.let { auth -> gs.f_2.a(this) { e("X-Sentry-Auth", auth) } }
                requestTimeout(this, 10000L)
                c(ks.x_2.d)
            }

        val response: hs.c_2 = hs.j_2(request, src.httpClient).b()
        MolocoLogger.info(TAG, "Crash envelope response: ${response.f().a} from $envelopeUrl")
        val action = src.classifyResponse(response)
        action
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (e: Exception) {
        MolocoLogger.error(TAG, "Crash report POST failed", e)
        EmptyNetworkSource
    }
}
