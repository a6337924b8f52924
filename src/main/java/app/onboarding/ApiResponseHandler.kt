/*
 * Turns a callback-style login request into a coroutine result. A successful UserLoginResponse
 * resumes the continuation with that response, and any other outcome resumes it with an exception
 * that carries the response status.
 */
package app.onboarding

import api.ApiResponseListener
import com.brilabex.garvivo.android.data.api.RequestBase
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.data.api.UserLoginResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ApiResponseHandler(val continuation: Continuation<UserLoginResponse>) :
    ApiResponseListener {
    override fun onResponse(request: RequestBase, response: ResponseBase) {
        // Both checks must pass. A SUCCESS status on some other ResponseBase subtype still fails,
        // and so does a UserLoginResponse whose status is not SUCCESS.
        if (response.Status == ResponseBase.ResponseStatus.SUCCESS && response is UserLoginResponse) {
            continuation.resume(response)
        } else {
            continuation.resumeWith(
                Result.failure(
                    Exception(
                        "API Error: ${response.Status}"
                    )
                )
            )
        }
    }

    /**
     * Nothing resumes here, so only onResponse completes the continuation. Because a continuation
     * can be resumed only once, a second onResponse on the same handler would throw
     * IllegalStateException.
     */
    override fun onFinished() {}
}
