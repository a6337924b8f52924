// Stand-in for AppLovin's shaded OkHttp (com.applovin.shadow.okhttp3): asFactory's lambda, the same listener
// for every call.
package com.applovin.shadow.okhttp3.internal

import com.applovin.shadow.okhttp3.Call
import com.applovin.shadow.okhttp3.EventListener

object Util {
    @JvmStatic
    fun a(listener: EventListener, call: Call): EventListener = listener
}
