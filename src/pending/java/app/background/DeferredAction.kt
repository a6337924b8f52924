/*
 * Runs one of two jobs chosen by kind. Kind 0 drops the location callback stored under selfHashId
 * and clears messages tagged with that id on LiveLocationHelper.lazyRemote. Any other kind asks
 * the Graph API's app node whether auto event setup is enabled for the device's advertiser id,
 * then stores the answer along with selfHashId.
 */
package app.background

import android.os.Bundle
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.internal.b0_2
import com.facebook.q0_2

class DeferredAction(@JvmField val selfHashId: Long, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                LiveLocationHelper.locationCallbacks.remove(selfHashId)
                LiveLocationHelper.lazyRemote.value.removeCallbacksAndMessages(selfHashId)
            }
            else -> {
                if (rd.a_2.b(q0_2::class.java)) {
                    return
                }
                try {
                    if (q0_2.f.a()) {
                        val value = b0_2.k(FacebookSdk.b(), false)
                        // The request is made only when the settings object exists with j set and
                        // an advertiser id can be read. Otherwise nothing is fetched.
                        if (value?.j == true) {
                            val applicationId = FacebookSdk.a()
                            val gpsInfo = com.facebook.internal.b_2.a_2.a(applicationId)
                            var userID: String? = null
                            if (gpsInfo != null && gpsInfo.a() != null) {
                                userID = gpsInfo.a()
                            }
                            userID?.let {
                                val parameters = Bundle()
                                parameters.putString("advertiser_id", userID)
                                // Limiting fields to auto_event_setup_enabled keeps the response
                                // to that single flag.
                                parameters.putString("fields", "auto_event_setup_enabled")
                                val request = GraphRequest.b_2.g(null, "app", null)
                                request.d = parameters
                                val response = request.c()
                                val jsonObject = response.b
                                jsonObject?.let {
                                    // If the field is missing from the response, it is stored as
                                    // false.
                                    q0_2.g.c = it.optBoolean("auto_event_setup_enabled", false)
                                    q0_2.g.d = selfHashId
                                    q0_2.a.m(q0_2.g)
                                }
                            }
                        }
                    }
                    // Reached on the normal path whether or not a request was made. When an
                    // exception is thrown, this reset is skipped.
                    q0_2.c.set(false)
                } catch (t: Throwable) {
                    // Any throwable is handed to rd.a_2.a instead of propagating.
                    rd.a_2.a(q0_2::class.java, t)
                }
            }
        }
    }
}
