// Stand-in for the Mintegral SDK's component info listener (com.mbridge.msdk) under its short name.
package com.mbridge.msdk.config.component.info.provider.listener

interface a_2 {
    fun a(map: MutableMap<Any?, Any?>?)
}
