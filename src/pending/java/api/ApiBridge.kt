/*
 * Adapts one target object to several callback interfaces by casting it at call time, so a target
 * whose type doesn't match the callback throws ClassCastException on first use. Mode picks the
 * handler type for the one-argument accept and for apply. The two-argument accept, send, insets
 * and deep-link callbacks each assume one fixed target type whatever the mode. send writes an
 * event batch as gzip JSON over HttpURLConnection and reduces the outcome to a TransportResponse
 * of status, optional redirect URL and next-request delay.
 */
package api

import android.util.Log
import android.view.View
import attribution.WebToAppKeyParser
import backend.TransportConfig
import callbacks.BiAction
import cct.EventBatch
import cct.ResponseParser
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import com.moloco.sdk.internal.error.crash.data.network.c_2
import com.brilabex.garvivo.android.ar.ArLayout
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.utils.Logger2
import debuglog.DebugLogger
import encoders.TransportException
import app.functional.PairConsumer
import app.functional.ValueConsumer
import app.functional.ValueMapper
import jsonencoding.EncoderConfig
import jsonencoding.JsonEncoder
import locateresult.LocateResultHandler
import mapping.SourceMapper
import app.camera.TransportRequest
import wellenor.LocateStepHandler
import reactive.PayloadResult
import response.TransportResponse
import windowinsets.InsetsListener
import windowinsets.InsetsWrapper
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

// Forwards each callback to [target]; [mode] selects which kind of target it is.
class ApiBridge(
    val target: Any?,
    val mode: Int,
) :
    ValueConsumer,
    ValueMapper,
    PairConsumer,
    DeepLinkListener,
    InsetsListener {

    /**
     * Ignores mode; the target must be a BiAction.
     */
    override fun accept(p0: Any?, p1: Any?) {
        (target as BiAction).invoke(p0, p1)
    }

    override fun accept(p0: Any?) {
        // Any mode not listed here, including 2, falls to the SourceMapper branch. For example,
        // mode 7 casts to LocateResultHandler and mode 9 to SourceMapper.
        when (mode) {
            0, 1 -> (target as ResponseHandler).invoke(p0)
            3, 4, 5, 6, 8 -> (target as LocateStepHandler).invoke(p0)
            7 -> (target as LocateResultHandler).invoke(p0)
            else -> (target as SourceMapper).invoke(p0)
        }
    }

    // Posts the gzip-compressed JSON batch; connection and encoding failures map to 500 and 400.
    @Throws(IOException::class)
    fun send(request: TransportRequest): TransportResponse {
        // The target must be a TransportConfig, which supplies the read timeout and the data
        // encoder; the request's url, apiKey and body are cast from untyped fields.
        val backend = target as TransportConfig
        val url = request.url as URL
        val tag = "TRuntime." + "CctTransportBackend"
        // Level 4 is Log.INFO, so the URL is logged only when info logging is enabled for this
        // tag.
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", url))
        }
        val connection = url.openConnection() as HttpURLConnection
        connection.connectTimeout = 30000
        connection.readTimeout = backend.readTimeout
        connection.doOutput = true
        // Redirects are not followed, so 301, 302 and 307 reach the caller together with their
        // Location header.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = request.apiKey as String?
        if (apiKey != null) {
            // The API key header is sent only when the request carries a non-null key.
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // Both streams are closed by use, which writes the gzip trailer before the response
            // code is read below.
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    val dataEncoder = backend.dataEncoder
                    val batch = request.body as EventBatch
                    val writer = BufferedWriter(OutputStreamWriter(stream))
                    val config = dataEncoder.config as EncoderConfig
                    val encoder = JsonEncoder(
                        writer,
                        config.objectEncoders,
                        config.valueEncoders,
                        config.fallbackEncoder,
                        config.ignoreNullValues,
                    )
                    encoder.encode(batch)
                    encoder.close()
                    // The BufferedWriter itself is never closed, so this flush is what pushes the
                    // buffered JSON into the gzip stream before that stream closes.
                    encoder.writer.flush()
                }
            }
        } catch (e: ConnectException) {
            // ConnectException and UnknownHostException are IOException subclasses, so their
            // catches must come before the IOException one to report 500 rather than 400.
            Logger2.error(e, "CctTransportBackend", "Couldn't open connection, returning with 500")
            return TransportResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            Logger2.error(e, "CctTransportBackend", "Couldn't open connection, returning with 500")
            return TransportResponse(500, null, 0L)
        } catch (e: TransportException) {
            Logger2.error(e, "CctTransportBackend", "Couldn't encode request, returning with 400")
            return TransportResponse(400, null, 0L)
        } catch (e: IOException) {
            Logger2.error(e, "CctTransportBackend", "Couldn't encode request, returning with 400")
            return TransportResponse(400, null, 0L)
        }
        val responseCode = connection.responseCode
        val statusTag = "TRuntime." + "CctTransportBackend"
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        Logger2.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        Logger2.debug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))
        // For a 301, 302 or 307 the body is skipped and the Location is returned. Any other
        // non-200 code returns with no delay, for example 503 gives TransportResponse(503, null,
        // 0).
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return TransportResponse(responseCode, null, 0L)
            }
            return connection.inputStream.use { inputStream ->
                val body = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                    GZIPInputStream(inputStream)
                } else {
                    inputStream
                }
                body.use {
                    // Only nextRequestMillis is kept from the parsed reply; the redirect URL stays
                    // null on success.
                    val nextRequestMillis =
                        ResponseParser.parse(BufferedReader(InputStreamReader(body))).nextRequestMillis
                    TransportResponse(responseCode, null, nextRequestMillis)
                }
            }
        }
        // The redirect target is taken as is from Location and returned for the caller to act on.
        val location = connection.getHeaderField("Location")
        return TransportResponse(responseCode, URL(location), 0L)
    }

    /**
     * Mode 2 casts the target to c_2 and its result to ResponseBase. Every other mode expects a
     * SourceMapper returning a PayloadResult, and a result of another type throws
     * ClassCastException.
     */
    override fun apply(p0: Any): Any = when (mode) {
        2 -> (target as c_2).invoke(p0) as ResponseBase
        else -> (target as SourceMapper).invoke(p0) as PayloadResult
    }

    override fun onApplyWindowInsets(view: View, insets: InsetsWrapper): InsetsWrapper {
        val layout = target as ArLayout
        // The type mask is passed through as given, and the four edges are copied into the
        // layout's insetsRect.
        val values = insets.impl.getInsets(519)
        layout.insetsRect.set(values.left, values.top, values.right, values.bottom)
        // layoutCache is dropped so it isn't reused after the insets change. The insets are then
        // returned unconsumed for other listeners.
        layout.layoutCache = null
        layout.requestLayout()
        return insets
    }

    override fun onDeepLinking(deepLinkResult: DeepLinkResult) {
        val parser = target as WebToAppKeyParser
        DebugLogger.log("AppsFlyer parseDeepLink: " + deepLinkResult)
        // Results without a deep link stop here, so the parser is not called at all.
        if (deepLinkResult.deepLink == null) return
        // optString gives a String even for a missing key, so each of the four map values is a
        // non-null String.
        val code = deepLinkResult.deepLink.clickEvent.optString("deep_link_value")
        val userId = deepLinkResult.deepLink.clickEvent.optString("deep_link_sub1")
        val userName = deepLinkResult.deepLink.clickEvent.optString("deep_link_sub2")
        val webToAppKey = deepLinkResult.deepLink.clickEvent.optString("af_sub1")
        DebugLogger.log("AppsFlyer code: " + code)
        DebugLogger.log("AppsFlyer userId: " + userId)
        DebugLogger.log("AppsFlyer userName: " + userName)
        DebugLogger.log("AppsFlyer webToAppKey: " + webToAppKey)
        // LinkedHashMap keeps the four keys in the order they are inserted.
        val params = LinkedHashMap<String, Any?>()
        params["deep_link_value"] = code
        params["deep_link_sub1"] = userId
        params["deep_link_sub2"] = userName
        params["af_sub1"] = webToAppKey
        parser.onDeepLinkParams(params)
        DebugLogger.log("AppsFlyer parseWebToApp")
        // The code is read back from the map after onDeepLinkParams, which receives the same
        // mutable map. A missing or non-String value skips onDeepLinkCode.
        val value = params["deep_link_value"] as? String ?: return
        parser.onDeepLinkCode(value)
    }
}
