/*
 * Turns RxJava success or error signals into listener callbacks. The public constructor chosen
 * sets the kind: 0 for success, 1 for error. Success casts the value to ResponseBase. Error wraps
 * the Throwable's message in an ERROR response. Either way onResponse precedes onFinished, and a
 * null listener does nothing.
 */
package api

import com.brilabex.garvivo.android.data.api.RequestBase
import com.brilabex.garvivo.android.data.api.ResponseBase

class ResponseHandler private constructor(
    private val kind: Int,
    private val listener: ApiResponseListener?,
    private val request: RequestBase
) : (Any?) -> Unit {

    // Success handler: the value is the response.
    constructor(listener: ApiResponseListener?, request: RequestBase) : this(0, listener, request)

    // Error handler: the value is the failure.
    @Suppress("UNUSED_PARAMETER")
    constructor(client: ApiClient, listener: ApiResponseListener?, request: RequestBase) : this(1, listener, request)

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val response = value as ResponseBase

                listener?.onResponse(request, response)
                listener?.onFinished()
            }
            else -> {
                val th = value as Throwable

                val response =
                    ResponseBase(ResponseBase.ResponseStatus.ERROR, ResponseBase.ResponseError.CUSTOM_ERROR, th.message)

                listener?.onResponse(request, response)
                listener?.onFinished()
            }
        }
    }
}
