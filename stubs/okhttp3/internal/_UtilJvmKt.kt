// OkHttp 5's name for the asFactory lambda's body (okhttp 4.12, the served jar, has no _UtilJvmKt):
// the same listener for every call.
package okhttp3.internal

import okhttp3.Call
import okhttp3.EventListener

object _UtilJvmKt {
    @JvmStatic
    fun b(listener: EventListener, call: Call): EventListener = listener
}
