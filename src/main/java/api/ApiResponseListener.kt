package api

import com.brilabex.garvivo.android.data.api.RequestBase
import com.brilabex.garvivo.android.data.api.ResponseBase

/**
 * Receives each ApiClient reply (a failure arrives as an ERROR response), then onFinished.
 */
interface ApiResponseListener {
    fun onResponse(request: RequestBase, response: ResponseBase) = onJoinResponse(request, response)

    fun onFinished() = onJoinCancelled()

    /** The names a join listener gives the reply and the end of the request. */
    fun onJoinResponse(request: RequestBase, response: ResponseBase) {}

    fun onJoinCancelled() {}
}
