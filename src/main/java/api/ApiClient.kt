/*
 * Sends API requests either by blocking or asynchronously, and answers from the HTTP cache when
 * the network is down and offline mode is on. Both offline paths build a URL from a base plus the
 * endpoint name, load cached bytes with HttpCache.load and decode them with parseResponse. Online
 * requests go through ApiClient2.request. The blocking path waits for the result, while send runs
 * on the IO scheduler and delivers through ResponseHandler on the main thread. Failures become
 * ERROR responses with CUSTOM_ERROR.
 */
package api

import android.content.Context
import android.database.sqlite.SQLiteException
import cache.HttpCache
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.data.api.RequestBase
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.data.api.ResponseBase.ResponseError
import com.brilabex.garvivo.android.data.api.ResponseBase.ResponseStatus
import android.os.Handler
import android.os.Looper
import io.reactivex.schedulers.Schedulers
import java.nio.charset.StandardCharsets
import org.json.JSONArray
import io.reactivex.functions.Consumer
import io.reactivex.internal.observers.BlockingMultiObserver
import io.reactivex.internal.observers.ConsumerSingleObserver

/**
 * The application context is kept, and both request methods cast it to App, so the application
 * object must be an App.
 */
class ApiClient(context: Context, private val offlineMode: Boolean) {

    private val context: Context

    companion object {
        const val HOST = "api.service.example"

        /**
         * This is shared by every instance and is the message of each offline error response, so
         * setting it changes all later ones.
         */
        var errorMessage = ""

        fun endpointName(request: RequestBase): String {
            val name = request.javaClass.simpleName
            // Drop trailing "Request" to get the endpoint, e.g. "GetLocationsRequest" -> "GetLocations".
            val suffix = "Request"
            return name.substring(0, name.length - suffix.length)
        }

        /**
         * This returns null when there is no body, the array is empty, the call name differs, data
         * is missing, or anything throws. Callers turn that null into an error response or skip
         * the listener.
         */
        fun parseResponse(request: RequestBase, payload: RequestPayload): ResponseBase? {
            val body = payload.body ?: return null
            val call = endpointName(request)
            return try {
                val responseEnvelopeJson = String(body, StandardCharsets.UTF_8)
                val responseEnvelope = JSONArray(responseEnvelopeJson)
                if (responseEnvelope.length() == 0) return null
                val envelope = responseEnvelope.optJSONObject(0)
                // This rejects a cached body from another endpoint: GetLocationsRequest accepts
                // only an envelope whose "call" is "GetLocations".
                if (envelope?.optString("call") != call) return null
                val data = envelope.optJSONObject("data") ?: return null
                // "GetLocations" resolves to GetLocationsResponse in the data.api package. If no
                // such class exists it throws, and the catch returns null.
                val klass = Class.forName("com.brilabex.garvivo.android.data.api.${call}Response")
                ApiClient2.gson.fromJson(data.toString(), klass) as ResponseBase
            } catch (e: Throwable) {
                // Malformed JSON, a missing class or a Gson failure is handed to ik.d_2.a().c, and
                // the result is null.
                ik.d_2.a().c(e)
                null
            }
        }
    }

    init {
        this.context = context.applicationContext
    }

    /**
     * This blocks the calling thread until the request completes. Exceptions from the online call
     * become an ERROR response carrying the exception's message.
     */
    fun executeBlocking(request: RequestBase): ResponseBase {
        if (!(context as App).isNetworkAvailable) {
            if (offlineMode) {
                val endpoint = endpointName(request)
                val url = System.getProperty("garvivo.api.base", "https://$HOST/json/") + endpoint
                return parseResponse(request, RequestPayload(url, HttpCache.load(url), true))
                    ?: ResponseBase(ResponseStatus.ERROR, ResponseError.CUSTOM_ERROR, errorMessage)
            }
            return ResponseBase(ResponseStatus.ERROR, ResponseError.CUSTOM_ERROR, errorMessage)
        }

        return try {
            // An error from the request surfaces as an exception from blockingGet and is caught
            // below.
            val observer = BlockingMultiObserver<Any?>()
            ApiClient2.request(request).subscribe(observer)
            observer.blockingGet() as ResponseBase
        } catch (e: Exception) {
            ResponseBase(ResponseStatus.ERROR, ResponseError.CUSTOM_ERROR, e.message)
        }
    }

    fun enqueue(listener: ApiResponseListener?, request: RequestBase) = send(listener, request)

    /**
     * Offline, onResponse runs only if the cache parsed, but onFinished always runs. Online,
     * ResponseHandler makes both calls.
     */
    fun send(listener: ApiResponseListener?, request: RequestBase) {
        if (!(context as App).isNetworkAvailable) {
            if (offlineMode) {
                val endpoint = endpointName(request)
                val url = System.getProperty("garvivo.api.base", "https://$HOST/json/") + endpoint
                ac.k_2.K("Api: send - offline mode")
                val payload = RequestPayload(url, HttpCache.load(url), true)
                ac.k_2.K("Api: onResponse listener = $payload")
                val response = parseResponse(request, payload)
                // An exception thrown by the listener is reported here rather than propagated, so
                // onFinished below still runs.
                try {
                    if (listener != null && response != null) listener.onResponse(request, response)
                    if (response != null && response.Status == ResponseStatus.ERROR) {
                        // Error responses are removed from the HTTP cache.
                        HttpCache.database?.let {
                            try {
                                it.delete("httpcache", "url=?", arrayOf(payload.url))
                            } catch (e: SQLiteException) {
                                ac.k_2.K("Error while removing http cache", e.message)
                                ik.d_2.a().c(e)
                            }
                        }
                    }
                } catch (e: Exception) {
                    ik.d_2.a().c(e)
                }
            } else {
                // With offline mode off, the listener gets this error at once on the calling
                // thread.
                val response = ResponseBase(ResponseStatus.ERROR, ResponseError.CUSTOM_ERROR, errorMessage)
                listener?.onResponse(request, response)
            }
            listener?.onFinished()
        } else {
            // The request runs on the IO scheduler.
            val single = ApiClient2.request(request)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from { Handler(Looper.getMainLooper()).post(it) })
            // The first consumer handles success (kind 0) and the second handles errors (kind 1).
            val observer = ConsumerSingleObserver<ResponseBase>(
                Consumer(ResponseHandler(listener, request)),
                Consumer(ResponseHandler(this, listener, request))
            )
            single.subscribe(observer)
        }
    }

    /** A response listener under the older method names: onApiResponse and onApiFinished. */
    interface Listener : ApiResponseListener {
        fun onApiResponse(request: RequestBase?, response: ResponseBase?)

        fun onApiFinished()

        /**
         * Implementers write only onApiResponse and onApiFinished, and the ApiResponseListener
         * calls are routed to them.
         */
        override fun onResponse(request: RequestBase, response: ResponseBase) = onApiResponse(request, response)

        override fun onFinished() = onApiFinished()
    }
}
