// Stand-in for AppLovin's shaded OkHttp (com.applovin.shadow.okhttp3): the call and event listener types its
// factories pass around.
package com.applovin.shadow.okhttp3

interface Call

abstract class EventListener {
    fun interface Factory {
        fun create(call: Call): EventListener
    }
}
