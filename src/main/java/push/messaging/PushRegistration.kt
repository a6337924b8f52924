package push.messaging

import android.util.Log
import api.ApiResponseListener
import com.brilabex.garvivo.android.data.api.RequestBase
import com.brilabex.garvivo.android.data.api.ResponseBase

/** Reply handling of the push token registration (PushRegisterRequest). */
object PushRegistration {
    class ResponseListener : ApiResponseListener {
        override fun onResponse(request: RequestBase, response: ResponseBase) {
            Log.d("Push", "Push token registration: ${response.Status}")
        }

        override fun onFinished() {}
    }
}
