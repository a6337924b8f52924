package app.onboarding2

import api.ErrorHandler
import com.brilabex.garvivo.android.data.api.RequestBase
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.data.api.UserLoginResponse
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/**
 * An implementation of [ErrorHandler] that resumes a [CancellableContinuation] with the login response
 * when the API request succeeds, or with an exception otherwise.
 */
class ApiResponseCallback(
    @JvmField val continuation: CancellableContinuation<Any?>
) : ErrorHandler {

    override fun onResponse(
        request: RequestBase,
        response: ResponseBase
    ) {
        val status = response.Status
        // Only a successful UserLoginResponse resumes normally; a successful response of any other
        // type also fails, with its status in the message.
        if (status == ResponseBase.ResponseStatus.SUCCESS &&
            response is UserLoginResponse
        ) {
            continuation.resume(response)
        } else {
            continuation.resumeWithException(Exception("API Error: ${status}"))
        }
    }

    /**
     * Cancelling leaves the continuation unresumed.
     */
    override fun onCancel() {
    }
}
